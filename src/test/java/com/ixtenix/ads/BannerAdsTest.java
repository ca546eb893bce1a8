package com.ixtenix.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixtenix.ads.interfaces.O7BannerAd;
import com.ixtenix.talkingfriends.adapter.HuaweiBannerAdapter;
import com.ixtenix.talkingtomcandyrun.Main;
import com.ixtenix.talkingtomcandyrun.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {
    @Test
    public void gameScreenShowsTheLoadedBanner() {
        UnityPlayer.sentMessages.clear();
        HuaweiBannerAdapter.isShowBanner = false;
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ShadowLooper.idleMainLooper();

        List<String> sent = new ArrayList<String>();
        for (String[] m : UnityPlayer.sentMessages) sent.add(m[1] + " " + m[2]);
        assertTrue(sent.containsAll(asList("O7SDKAdsManager_onAdLoaded BANNER", "O7SDKAdsManager_onAdShown BANNER")));
        assertTrue(HuaweiBannerAdapter.isShowBanner);
        assertEquals(View.VISIBLE, main.banner_layout.getVisibility());
        assertEquals(1, main.banner_layout.getChildCount());
    }

    @Test
    public void emptyBannerSlotFallsToNativeBannerWhichShowsAndCloses() throws Exception {
        AdsTesting.useGrid("{\"adapters\":{\"HuaweiBanner\":{\"bannerId\":\"\"},\"HuaweiNativeBanner\":{\"bannerId\":\"nb\"}}}");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        O7Ads.setup(a);
        AdsTesting.Recorder r = new AdsTesting.Recorder();
        O7BannerAd banners = O7Ads.getBanners();
        banners.setCallback(r);

        banners.fetch(a);
        ShadowLooper.idleMainLooper();
        assertEquals(asList("loaded BANNER"), r.events);
        banners.show(a);
        View close = a.getWindow().getDecorView().findViewById(R.id.unlike_iv);
        assertTrue(close.isShown());
        close.performClick();

        assertEquals(asList("loaded BANNER", "shown BANNER", "closed BANNER false"), r.events);
        assertFalse(banners.isLoaded());
    }

    @Test
    public void noBannerSlotReportsLoadFailed() throws Exception {
        AdsTesting.useGrid("{\"adapters\":{}}");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        O7Ads.setup(a);
        AdsTesting.Recorder r = new AdsTesting.Recorder();
        O7Ads.getBanners().setCallback(r);

        O7Ads.getBanners().fetch(a);
        ShadowLooper.idleMainLooper();

        assertEquals(asList("loadFailed BANNER"), r.events);
        assertFalse(O7Ads.getBanners().isLoaded());
    }
}
