/*
 * Robolectric test of real-name certification started from Main. After login, Main opens the
 * player certification screen with request code 1000. The age that LimitUtils saves then follows
 * the status and certifiedAdult values set on HuaweiGame.
 */
package com.ixtenix.talkingtomcandyrun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import com.huawei.hms.support.api.game.HuaweiGame;
import com.ixtenix.talkingfriends.china.JinkeUserCenter;
import com.ixtenix.talkingfriends.jinke.LimitUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainRealNameTest {

    @After
    public void tearDown() {
        // These are static on HuaweiGame, so they are reset here to keep them from reaching other
        // tests.
        HuaweiGame.intentStatus = 0;
        HuaweiGame.certifiedAdult = 0;
    }

    @Test
    public void loginLeadsToCertificationAndSavedAge() throws Exception {
        // Nulling the login centre makes Main's start-up build it and log in again.
        Field center = JinkeUserCenter.class.getDeclaredField("mJinkeUserCenter");
        center.setAccessible(true);
        center.set(null, null);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Five seconds of virtual time let the delayed steps after login run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        assertEquals("com.huawei.hms.game.action.PLAYER_CERTIFICATION", started.intent.getAction());

        SharedPreferences sp = LimitUtils.getInstance().getSP();
        // With intentStatus 7016, checkIsVerify saves age 17.
        HuaweiGame.intentStatus = 7016;
        LimitUtils.getInstance().checkIsVerify("o");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(17, sp.getInt("age", 0));

        HuaweiGame.certifiedAdult = 1;
        // An OK result with certifiedAdult 1 saves 20; below, a cancelled result with
        // certifiedAdult 0 sets it back to 17.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, sp.getInt("age", 0));

        HuaweiGame.certifiedAdult = 0;
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(17, sp.getInt("age", 0));
    }
}
