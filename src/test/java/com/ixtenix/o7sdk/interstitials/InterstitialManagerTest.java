/*
 * Robolectric tests of InterstitialManager's pacing. A JSON grid loaded through AdsTesting.useGrid
 * sets the initial silence time and sessions, the allowed screen transitions, and the preload and
 * show timeouts in seconds. The tests then check whether an interstitial is shown, stays loaded or
 * is refused. startManager sets up O7Ads, initialises a manager and fetches an interstitial
 * itself, so the result depends only on the pacing rules. Each test loads its own grid before
 * building anything.
 */
package com.ixtenix.o7sdk.interstitials;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixtenix.ads.AdsTesting;
import com.ixtenix.ads.O7Ads;
import com.ixtenix.o7sdk.O7SDK;
import com.ixtenix.talkingfriends.billing.PurchaseManager;
import com.ixtenix.talkingfriends.billing.PurchaseStateChangeData;
import com.ixtenix.talkingfriends.event.EventBus;
import com.ixtenix.talkingtomcandyrun.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
    // Long preload timeout: the manager's own fetching stays idle, the test fetches.
    private static final String PACING = "{\"ad\":{\"aC\":{\"interstitialInitialSilenceTime\":600,"
            + "\"interstitialInitialSilenceSessions\":0,\"transitions\":[{\"from\":\"Game\",\"to\":\"Menu\"}],"
            + "\"interstitialPreloadTimeouts\":[\"600\"],\"interstitialTimeouts\":[\"1\"]}},"
            + "\"adapters\":{\"HuaweiInterstitial\":{\"interstitialId\":\"ni\"}}}";

    /**
     * fetch runs after initialize, so an ad is loaded at once rather than after the manager's own
     * 600 s preload timeout.
     */
    private InterstitialManager startManager(Activity a) {
        O7Ads.setup(a);
        InterstitialManager m = new InterstitialManager();
        m.initialize(a);
        O7Ads.getInterstitials().fetch(a);
        return m;
    }

    @Test
    public void allowedTransitionShowsOnceTimeoutPassed() throws Exception {
        AdsTesting.useGrid(PACING);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AdsTesting.Recorder r = new AdsTesting.Recorder();
        O7Ads.getInterstitials().setCallback(r);
        InterstitialManager m = startManager(a);

        // A true result does not mean an ad was shown; the following isLoaded check tells whether
        // the ad was used.
        assertTrue(m.showInterstitial("Game", "Menu"));
        assertTrue(O7Ads.getInterstitials().isLoaded()); // too soon
        // 2.1 s is past the 1 s in interstitialTimeouts, so the next allowed transition may show.
        Thread.sleep(2100);
        // The grid's transitions list holds only Game to Menu, so Menu to Game leaves the ad
        // loaded even after the timeout.
        assertTrue(m.showInterstitial("Menu", "Game"));
        assertTrue(O7Ads.getInterstitials().isLoaded()); // not an allowed transition
        assertTrue(m.showInterstitial("Game", "Menu"));
        // The Recorder sees the shown event only after the main looper's queued tasks run.
        ShadowLooper.idleMainLooper();
        assertTrue(r.events.contains("shown INTERSTITIAL"));
    }

    @Test
    public void pausedSessionTimeCountsOnce() throws Exception {
        // Silence ends after 5 s of play; preloading is allowed after 1 s.
        AdsTesting.useGrid(PACING.replace("Time\":600", "Time\":5").replace("Sessions\":0", "Sessions\":99")
                .replace("[\"600\"]", "[\"1\"]"));
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        O7Ads.setup(a);
        InterstitialManager m = new InterstitialManager();
        // onResume comes before initialize, so play time is counted from here.
        m.onResume(a);
        m.initialize(a);
        Thread.sleep(3500);
        m.onPause(a); // 3 s played
        Thread.sleep(2000); // the fetching loop's second pass, 5 s in, sees 4 s played
        // Nothing may be loaded: the played time seen stays below the 5 s silence time, so the
        // paused seconds were not added a second time.
        assertFalse(O7Ads.getInterstitials().isLoaded());
    }

    @Test
    public void incompleteConfigRefuses() throws Exception {
        // Without interstitialPreloadTimeouts the config is incomplete, and showInterstitial must
        // return false even with an ad already fetched.
        AdsTesting.useGrid(PACING.replace("\"interstitialPreloadTimeouts\":[\"600\"],", ""));
        InterstitialManager m = startManager(Robolectric.buildActivity(Activity.class).setup().get());
        assertFalse(m.showInterstitial("Game", "Menu"));
    }

    @Test
    public void payingUserRefuses() throws Exception {
        AdsTesting.useGrid(PACING);
        // Main is built rather than a plain Activity, and a PURCHASED change fired as event -202
        // marks the user as paying before startManager runs.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        EventBus.getInstance().fireEvent(-202, new PurchaseStateChangeData("o1",
                PurchaseManager.PurchaseState.PURCHASED, "gems", 1, 0, null, false));
        try {
            InterstitialManager m = startManager(main);
            assertFalse(m.showInterstitial("Game", "Menu"));
        } finally {
            O7SDK.clearApplicationData(); // the SDK keeps its context across tests: unpaid again
        }
    }
}
