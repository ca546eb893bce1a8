/*
 * Tests SplashActivity: after a loaded ad it reaches Main at 3 seconds but not at 2. A failed load
 * goes to NativeSplash, and in multi-window mode it also goes to NativeSplash while still
 * completing Activity.onCreate.
 */
package com.ixtenix.talkingtomcandyrun.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixtenix.talkingtomcandyrun.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import static android.os.Looper.getMainLooper;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // gives null, as the other tests check.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void loadedThenDismissedGoesToMain() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing starts by 2000 ms; 1000 ms more, 3000 in all, starts Main.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(next(a));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Main.class.getName(), next(a));
    }

    @Test
    public void failedAdGoesToNativeSplash() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        a.adListener.onAdFailedToLoad(204);
        assertEquals(NativeSplash.class.getName(), next(a));
    }

    @Test
    public void multiWindowGoesToNativeSplash() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
        // Set before create, so the mode is already in place at the first lifecycle call.
        shadowOf(splash.get()).setInMultiWindowMode(true);
        splash.create();
        // What the framework checks after onCreate, throwing when Activity.onCreate was skipped.
        Field called = Activity.class.getDeclaredField("mCalled");
        called.setAccessible(true);
        // A true mCalled shows super.onCreate ran on the multi-window path too.
        assertTrue((Boolean) called.get(splash.get()));
        splash.start().resume();
        assertEquals(NativeSplash.class.getName(), next(splash.get()));
    }
}
