/*
 * Robolectric tests of the interstitial object from O7Ads. In setUp one Recorder becomes both hard
 * and soft callback, and useGrid picks which adapter slots exist. The asserted event lists fix the
 * order of loaded, shown, showFail and closed. The tests cover the native dialog interstitial, the
 * adapter the grid selects for the Main screen, an empty slot, and the reward adapter with its
 * fallback to the video adapter.
 */
package com.ixtenix.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7FullpageAd;
import com.ixtenix.o7sdk.O7SDK;
import com.ixtenix.talkingfriends.adapter.HuaweiInterstitialRewardAdapter;
import com.ixtenix.talkingtomcandyrun.Main;
import com.ixtenix.talkingtomcandyrun.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    private Activity a;
    private final AdsTesting.Recorder r = new AdsTesting.Recorder();
    /**
     * Taken once when the test object is built, before O7Ads.setup runs in the test. Events reach
     * the recorder only while setup keeps this same object.
     */
    private final O7FullpageAd inter = O7Ads.getInterstitials();

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        inter.setCallback(r);
        inter.setSoftCallback(r);
    }

    /** The app's own reward adapter is replaced by one the test can reach. */
    private HuaweiInterstitialRewardAdapter setupWithOwnRewardAdapter() {
        // The name string matches the grid key the reward tests use. Registration comes before
        // setup.
        HuaweiInterstitialRewardAdapter reward = new HuaweiInterstitialRewardAdapter(
                RuntimeEnvironment.getApplication(), "HuaweiInterstitialReward", O7AdType.INTERSTITIAL);
        O7Ads.register(O7AdType.INTERSTITIAL, reward);
        O7Ads.setup(a);
        return reward;
    }

    @Test
    public void nativeInterstitialShowsAsDialogAndReportsClose() throws Exception {
        AdsTesting.useGrid("{\"adapters\":{\"HuaweiInterstitial\":{\"interstitialId\":\"ni\"}}}");
        O7Ads.setup(a);
        inter.fetch(a);
        // isLoaded is checked with no looper idle in between, so the native interstitial has to
        // report loaded synchronously.
        assertTrue(inter.isLoaded());
        inter.show(a);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The click closes the dialog at once and reports closed with rewarded false.
        dialog.findViewById(R.id.interstitial_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(asList("loaded INTERSTITIAL", "shown INTERSTITIAL", "closed INTERSTITIAL false"), r.events);
    }

    /** What the game screen's interstitial shows: the native dialog, or the SDK's ad with its slot id. */
    private static String shownFromGameScreen() {
        // Builds a fresh Main each call and goes through O7SDK's interstitials rather than O7Ads.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        O7SDK.getInterstitials().fetch(main);
        ShadowLooper.idleMainLooper();
        O7SDK.getInterstitials().show(main);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A native interstitial is recognised by its close button. Otherwise the first child of
        // the dialog's content is read as a TextView whose text ends with the slot id.
        if (dialog.findViewById(R.id.interstitial_close) != null) return "native";
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void gridChoosesTheInterstitialAdapter() throws Exception {
        // Without a useGrid call the native dialog is expected. With both reward and video slots
        // the text carries "ri", and with only the video slot it carries "vi".
        assertEquals("native", shownFromGameScreen()); // the bundled grid
        AdsTesting.useGrid("{\"adapters\":{\"HuaweiInterstitialReward\":{\"interstitialId\":\"ri\"},"
                + "\"HuaweiInterstitialVideo\":{\"interstitialId\":\"vi\"}}}");
        assertEquals("广告 ri", shownFromGameScreen());
        AdsTesting.useGrid("{\"adapters\":{\"HuaweiInterstitialVideo\":{\"interstitialId\":\"vi\"}}}");
        assertEquals("广告 vi", shownFromGameScreen());
    }

    @Test
    public void nativeInterstitialWithoutAdReportsShowFail() throws Exception {
        // An empty interstitialId still reports loaded. The failure shows up only at show, as
        // showFail, with no shown or closed event.
        AdsTesting.useGrid("{\"adapters\":{\"HuaweiInterstitial\":{\"interstitialId\":\"\"}}}");
        O7Ads.setup(a);
        inter.fetch(a);
        inter.show(a);
        ShadowLooper.idleMainLooper();
        assertEquals(asList("loaded INTERSTITIAL", "showFail INTERSTITIAL"), r.events);
    }

    @Test
    public void interstitialRewardLoadsOnShow() throws Exception {
        AdsTesting.useGrid("{\"adapters\":{\"HuaweiInterstitialReward\":{\"interstitialId\":\"ri\"}}}");
        // The adapter is fetched directly, not through inter, yet the recorder still sees loaded.
        // Adapter reports therefore pass through the interstitial object.
        setupWithOwnRewardAdapter().fetch(a);
        inter.show(a);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissing the dialog by hand produces the closed event with rewarded false.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(asList("loaded INTERSTITIAL", "shown INTERSTITIAL", "closed INTERSTITIAL false"), r.events);
    }

    @Test
    public void interstitialRewardFailureFallsToVideoAdapter() throws Exception {
        AdsTesting.useGrid("{\"adapters\":{\"HuaweiInterstitialReward\":{\"interstitialId\":\"\"},"
                + "\"HuaweiInterstitialVideo\":{\"interstitialId\":\"vi\"}}}");
        setupWithOwnRewardAdapter().fetch(a);
        // On the first show the empty reward slot reports showFail, and the video slot then loads,
        // so inter is loaded again for the second show.
        inter.show(a);
        ShadowLooper.idleMainLooper();
        assertTrue(inter.isLoaded());

        inter.show(a);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(asList("loaded INTERSTITIAL", "showFail INTERSTITIAL", "loaded INTERSTITIAL",
                "shown INTERSTITIAL", "closed INTERSTITIAL false"), r.events);
    }
}
