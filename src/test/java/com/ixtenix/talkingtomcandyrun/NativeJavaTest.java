/*
 * Tests the methods Main offers the game: app info getters and quitting on back press. It also
 * covers hiding the banner, clearing app data, opening the app's settings page, the guest
 * play-time limit, the ID card dialog opened from another thread, and the notch height. Each test
 * creates Main through startGame, which first resets the JinkeUserCenter singleton so every Main
 * starts as in a new process. startGame then runs the main looper.
 */
package com.ixtenix.talkingtomcandyrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Process;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixtenix.talkingfriends.china.JinkeUserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NativeJavaTest {

    private Main startGame() throws Exception {
        // A new process: the login centre is made (and logs in) once per process.
        Field center = JinkeUserCenter.class.getDeclaredField("mJinkeUserCenter");
        center.setAccessible(true);
        // Sets the private static field to null; otherwise the centre made by an earlier test
        // would be reused and its login step would not run again.
        center.set(null, null);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void gameReadsAppInfo() throws Exception {
        Main main = startGame();
        assertEquals("release", main.getVersion());
        assertEquals("huawei|unknow", main.getChannel());
        assertTrue(main.getTrackSdkConfig().contains("\"appKey\""));
        assertEquals("{\"shop\":true}", main.getExtConfig());
        // The OpenID must match the one stored under "OpenId" in the "Jinke" preferences.
        assertNotNull(main.getOpenID());
        assertEquals(main.getSharedPreferences("Jinke", 0).getString("OpenId", null), main.getOpenID());
        // With no display cutout the notch value is "0"; the notch test below gives "96".
        assertEquals("0", main.getPhoneBang());
        assertTrue(main.isShowAd());
    }

    @Test
    public void backPressQuitsTheGame() throws Exception {
        Main main = startGame();
        // getBackPress returns true at once, but the activity is finishing and the process killed
        // only after the main looper runs.
        assertTrue(main.getBackPress());
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void gameHidesBannerClearsDataOpensSettingsAndEndsPlayTime() throws Exception {
        Main main = startGame();
        assertEquals(View.VISIBLE, main.banner_layout.getVisibility());
        // The banner is hidden through the main looper, so it is idled before the check.
        main.ShowBanner(false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.banner_layout.getVisibility());

        File kept = new File(main.getFilesDir(), "save.dat");
        assertTrue(kept.createNewFile());
        main.getSharedPreferences("game", 0).edit().putInt("level", 3).commit();
        // Both a file in the files dir and a value in shared preferences must be gone afterwards.
        main.clearApplicationData();
        assertFalse(kept.exists());
        assertFalse(main.getSharedPreferences("game", 0).contains("level"));

        // The settings intent is read back from the shadow's queue of started activities; it
        // targets this package's details page.
        main.setUpPermissions();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        assertFalse(main.isPlayedTimerEnd());   // a guest may play an hour a day
        // Advancing the clock 61 minutes passes the one-hour guest limit, so the check turns true.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        assertTrue(main.isPlayedTimerEnd());
    }

    /** The game opens the ID card view from its own thread and fills it in. */
    private static void enterIdFromGameThread(Main main, String name, String id) throws Exception {
        // The call runs on a separate thread and is joined, so it has returned; the dialog is
        // expected to be showing only after the main looper runs.
        Thread game = new Thread(main::showIDCardView);
        game.start();
        game.join();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The form's first two children are the name and ID EditTexts, in that order.
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText(name);
        ((EditText) form.getChildAt(1)).setText(id);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gameOpensIdCardViewFromItsThread() throws Exception {
        Main main = startGame();
        SharedPreferences limits = main.getSharedPreferences("LimitUtils", 0);
        enterIdFromGameThread(main, "", "110105200001010016");
        // An empty name gives the invalid name-or-ID toast and leaves "verify" false.
        assertEquals("姓名或身份证号无效", ShadowToast.getTextOfLatestToast());
        assertFalse(limits.getBoolean("verify", false));

        enterIdFromGameThread(main, "张三", "110105200001010016");
        // The stored age comes from the birth date in the ID number (20000101 in digits 7 to 14),
        // so it is the current year minus 2000.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 2000, limits.getInt("age", 0));
    }

    @Test
    public void notchDataComesFromTheDisplayCutout() throws Exception {
        // The cutout has a top inset of 96 and a bounding rect from 0 to 96. It is set before
        // startGame so Main reads it when created, and getPhoneBang reports "96".
        shadowOf(ShadowDisplay.getDefaultDisplay()).setDisplayCutout(
                new DisplayCutout(Insets.of(0, 96, 0, 0), null, new Rect(400, 0, 680, 96), null, null));
        assertEquals("96", startGame().getPhoneBang());
    }
}
