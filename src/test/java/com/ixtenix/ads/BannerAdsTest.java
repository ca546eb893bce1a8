/*
 * Robolectric tests of banner ads at two levels. Through the Main game screen, they check the
 * messages sent via UnityPlayer, the banner layout, and what is visible in the window. Directly on
 * O7Ads' banner object, they record callbacks with AdsTesting.Recorder. useGrid decides which
 * adapter slots exist, which drives the fallback and failure cases.
 */
package com.ixtenix.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.views.PPSBannerView;
import com.ixtenix.ads.interfaces.O7BannerAd;
import com.ixtenix.talkingfriends.adapter.HuaweiBannerAdapter;
import com.ixtenix.talkingtomcandyrun.Main;
import com.ixtenix.talkingtomcandyrun.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {
    /** A banner of either adapter in the window: the banner view, or the native banner's close button. */
    private static boolean bannerOnScreen(Activity a) {
        return bannerShown(a.getWindow().getDecorView());
    }

    /**
     * Searches the view tree depth-first. isShown is true only when every ancestor is visible too,
     * so hiding banner_layout makes this false while the banner view is still attached.
     */
    private static boolean bannerShown(View v) {
        if ((v instanceof PPSBannerView || v.getId() == R.id.unlike_iv) && v.isShown()) return true;
        // The instanceof check runs on every pass, so a leaf view loops zero times.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (bannerShown(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void gameScreenShowsTheLoadedBannerAndTheGameHidesIt() {
        // Both values are static and are reset here, so the asserts below see only this screen's
        // effects.
        UnityPlayer.sentMessages.clear();
        HuaweiBannerAdapter.isShowBanner = false;
        ActivityController<Main> first = Robolectric.buildActivity(Main.class).setup();
        ShadowLooper.idleMainLooper();

        List<String> sent = new ArrayList<String>();
        // Joins elements [1] and [2] of each recorded message as "method argument". containsAll
        // ignores order and any other messages.
        for (String[] m : UnityPlayer.sentMessages) sent.add(m[1] + " " + m[2]);
        assertTrue(sent.containsAll(asList("O7SDKAdsManager_onAdLoaded BANNER", "O7SDKAdsManager_onAdShown BANNER")));
        assertTrue(HuaweiBannerAdapter.isShowBanner);
        assertEquals(View.VISIBLE, first.get().banner_layout.getVisibility());
        // Exactly one child is expected, because showBanner empties the layout before adding the
        // banner view.
        assertEquals(1, first.get().banner_layout.getChildCount());
        assertTrue(bannerOnScreen(first.get()));

        // A new game screen in the same process gets its own banner.
        first.pause().stop().destroy();
        // The second screen is built after the first is destroyed, so the banner has to appear in
        // the new screen's own layout.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(bannerOnScreen(main));

        // Hiding must leave no banner visible. After showing again, only the layout's visibility
        // is checked.
        main.ShowBanner(false);
        ShadowLooper.idleMainLooper();
        assertFalse(bannerOnScreen(main));
        main.ShowBanner(true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.banner_layout.getVisibility());
    }

    @Test
    public void nativeBannerComesBackAfterPauseAndTheGameHidesIt() throws Exception {
        // The plain banner gets an empty id and the native banner gets "nb". What appears is the
        // native banner, found by its close button.
        AdsTesting.useGrid("{\"adapters\":{\"HuaweiBanner\":{\"bannerId\":\"\"},\"HuaweiNativeBanner\":{\"bannerId\":\"nb\"}}}");
        ActivityController<Main> game = Robolectric.buildActivity(Main.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(bannerOnScreen(game.get()));

        // After a pause and resume, the native banner has to be back on screen once the looper
        // runs.
        game.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(bannerOnScreen(game.get()));

        game.get().ShowBanner(false);
        ShadowLooper.idleMainLooper();
        assertFalse(bannerOnScreen(game.get()));
    }

    @Test
    public void emptyBannerSlotFallsToNativeBannerWhichShowsAndCloses() throws Exception {
        AdsTesting.useGrid("{\"adapters\":{\"HuaweiBanner\":{\"bannerId\":\"\"},\"HuaweiNativeBanner\":{\"bannerId\":\"nb\"}}}");
        // Uses a bare Activity rather than Main, so nothing in the game screen calls showBanner
        // and only O7Ads itself is exercised.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        O7Ads.setup(a);
        AdsTesting.Recorder r = new AdsTesting.Recorder();
        O7BannerAd banners = O7Ads.getBanners();
        banners.setCallback(r);

        banners.fetch(a);
        ShadowLooper.idleMainLooper();
        // Only one loaded event is reported, even though the plain banner's slot is empty.
        assertEquals(asList("loaded BANNER"), r.events);
        banners.show(a);
        View close = a.getWindow().getDecorView().findViewById(R.id.unlike_iv);
        assertTrue(close.isShown());
        // The click adds shown, then closed with rewarded false, and leaves nothing loaded.
        close.performClick();

        assertEquals(asList("loaded BANNER", "shown BANNER", "closed BANNER false"), r.events);
        assertFalse(banners.isLoaded());
    }

    @Test
    public void noBannerSlotReportsLoadFailed() throws Exception {
        // A grid with no adapters makes the fetch report only loadFailed.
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
