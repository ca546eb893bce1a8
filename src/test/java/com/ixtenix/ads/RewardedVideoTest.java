/*
 * Robolectric tests of rewarded videos from O7Ads, with one slot "rw" in the grid. Before each
 * test a Recorder is set as both callbacks. A video played to its end closes with rewarded true,
 * an early close closes with false, and a video left loaded for too long reports showFail.
 */
package com.ixtenix.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7FullpageAd;
import com.ixtenix.talkingfriends.adapter.HuaweiRewardAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    private Activity a;
    private final AdsTesting.Recorder r = new AdsTesting.Recorder();
    private final O7FullpageAd videos = O7Ads.getRewardedVideos();

    @Before
    public void setUp() throws Exception {
        AdsTesting.useGrid("{\"adapters\":{\"HuaweiReward\":{\"rewardedId\":\"rw\"}}}");
        a = Robolectric.buildActivity(Activity.class).setup().get();
        videos.setCallback(r);
        videos.setSoftCallback(r);
    }

    @Test
    public void completedVideoRewards() {
        O7Ads.setup(a);
        videos.fetch(a);
        ShadowLooper.idleMainLooper();
        videos.show(a);
        // Five seconds of virtual looper time let the video play out. The expected list holds no
        // shown event, only loaded and closed with a reward.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(asList("loaded REWARDED", "closed REWARDED true"), r.events);
    }

    @Test
    public void videoEndedBeforeCompletionDoesNotReward() {
        HuaweiRewardAdapter adapter = new HuaweiRewardAdapter(RuntimeEnvironment.getApplication(), "HuaweiReward", O7AdType.REWARDED);
        // The test keeps its own adapter so it can drive that adapter's callbacks directly.
        O7Ads.register(O7AdType.REWARDED, adapter);
        O7Ads.setup(a);
        videos.fetch(a);
        ShadowLooper.idleMainLooper();
        videos.show(a);
        adapter.onAdClosed(); // the user closes the video before its end
        assertEquals(asList("loaded REWARDED", "closed REWARDED false"), r.events);
    }

    @Test
    public void expiredVideoReportsShowFail() {
        O7Ads.setup(a);
        videos.fetch(a);
        // After 31 minutes of virtual time the loaded video counts as expired. Show then reports
        // only showFail.
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        videos.show(a);
        assertEquals(asList("loaded REWARDED", "showFail REWARDED"), r.events);
    }
}
