/*
 * Robolectric tests for the Main activity. The first test checks the layout and the first-run
 * preferences, then the banner and foreground flag as the activity starts, resumes and pauses. It
 * also checks that a back press reaches the Unity player as a key pair. The second test fires grid
 * and purchase events on the EventBus singleton and checks the paying-user flag and the messages
 * recorded as sent to Unity. setUp empties the bus listeners and UnityPlayer's static recording
 * lists before each test so earlier tests leave nothing behind.
 */
package com.ixtenix.talkingtomcandyrun;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtenix.o7sdk.O7SDK;
import com.ixtenix.talkingfriends.billing.PurchaseManager.PurchaseState;
import com.ixtenix.talkingfriends.billing.PurchaseStateChangeData;
import com.ixtenix.talkingfriends.event.EventBus;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() throws Exception {
        // Earlier tests' activities stay registered on the bus singleton.
        Field listeners = EventBus.class.getDeclaredField("listeners");
        // The listeners field is private, so it is made accessible; clearing the map removes every
        // listener held by the singleton, including activities from earlier tests.
        listeners.setAccessible(true);
        ((Map<?, ?>) listeners.get(EventBus.getInstance())).clear();
        // Both lists are static and shared across tests; without this the exact count of two
        // injected events checked later would include older events.
        UnityPlayer.sentMessages.clear();
        UnityPlayer.injectedEvents.clear();
    }

    /**
     * Joins each recorded three-string message with single spaces, the form the containsAll check
     * in the grid test compares against.
     */
    static List<String> sentToUnity() {
        List<String> sent = new ArrayList<String>();
        for (String[] m : UnityPlayer.sentMessages) sent.add(m[0] + " " + m[1] + " " + m[2]);
        return sent;
    }

    @Test
    public void gameScreenFollowsLifecycleAndGivesBackToUnity() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).create();
        Main main = controller.get();
        // The Unity view must be the first child of frame_layout.
        assertSame(main.mUnityPlayer.getView(), ((FrameLayout) main.findViewById(R.id.frame_layout)).getChildAt(0));
        // Right after create the banner is hidden; it only becomes visible after start, resume and
        // running the looper.
        assertEquals(View.GONE, main.banner_layout.getVisibility());
        SharedPreferences prefs = main.getSharedPreferences("prefs", 0);
        SharedPreferences sdk = main.getSharedPreferences("O7SDK", 0);
        // create has already stored isFirstRun as false and switched ad tracking on in the O7SDK
        // preferences.
        assertFalse(prefs.getBoolean("isFirstRun", true));
        assertTrue(sdk.getBoolean("adTrackingEnabled", false));

        controller.start().resume();
        // Runs the work queued on the main looper during resume; the banner check must come after
        // it.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.banner_layout.getVisibility());
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(main);
        assertTrue(defaults.getBoolean("isAppForeground", false));
        // Pausing must write isAppForeground back to false in the default preferences.
        controller.pause();
        assertFalse(defaults.getBoolean("isAppForeground", true));

        main.onBackPressed();
        // Exactly two events are expected: a BACK key down followed by a BACK key up.
        assertEquals(2, UnityPlayer.injectedEvents.size());
        KeyEvent down = (KeyEvent) UnityPlayer.injectedEvents.get(0);
        KeyEvent up = (KeyEvent) UnityPlayer.injectedEvents.get(1);
        assertEquals(asList(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK),
                asList(down.getAction(), down.getKeyCode(), up.getAction(), up.getKeyCode()));

        // The first-run step does not run again.
        sdk.edit().putBoolean("adTrackingEnabled", false).commit();
        // A second Main created after ad tracking was reset to false must leave it false, because
        // isFirstRun is already false.
        Robolectric.buildActivity(Main.class).create();
        assertFalse(sdk.getBoolean("adTrackingEnabled", true));
    }

    @Test
    public void gridAndPurchaseEventsReachTheGame() {
        Robolectric.buildActivity(Main.class).setup();
        EventBus.getInstance().fireEvent(-1100);
        // A canceled purchase must leave the paying-user flag false and report purchaseFailed with
        // "gems_small|CANCELED".
        EventBus.getInstance().fireEvent(-202, new PurchaseStateChangeData("o1", PurchaseState.CANCELED, "gems_small", 1, 0, null, false));
        assertFalse(O7SDK.getIsPayingUser());
        // Only this purchased state turns the paying-user flag on and reports purchaseSucceeded.
        EventBus.getInstance().fireEvent(-202, new PurchaseStateChangeData("o2", PurchaseState.PURCHASED, "no_ads", 1, 0, null, false));

        assertTrue(O7SDK.getIsPayingUser());
        String unity = Constants.O7SDKMarshalingManager;
        // containsAll ignores the order and any other messages sent to Unity.
        assertTrue(sentToUnity().containsAll(asList(unity + " SDKManager_O7GridIsDownloaded true",
                unity + " O7SDKPurchaseManager_purchaseFailed gems_small|CANCELED",
                unity + " O7SDKPurchaseManager_purchaseSucceeded no_ads")));
    }
}
