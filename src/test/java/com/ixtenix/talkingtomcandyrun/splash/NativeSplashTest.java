/*
 * Tests NativeSplash: it shows a loaded native ad with a countdown skip label and goes to Main on
 * skip or on a failed ad. From a tapped ad, it starts Main once on return even after the countdown
 * ran out while paused. Results that come later must not start Main again. next is shared from
 * SplashActivityTest and gives the class name or null.
 */
package com.ixtenix.talkingtomcandyrun.splash;

import static com.ixtenix.talkingtomcandyrun.splash.SplashActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.ixtenix.talkingtomcandyrun.Main;
import com.ixtenix.talkingtomcandyrun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NativeSplashTest {
    @Test
    public void showsAdWithCountdownAndSkipGoesToMain() {
        NativeSplash a = Robolectric.buildActivity(NativeSplash.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("广告", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals("Ad h6nwxamwrn|Sample ad for slot h6nwxamwrn",
                ((TextView) a.findViewById(R.id.desc)).getText().toString());
        TextView jump = a.findViewById(R.id.jump);
        // The label reads 4 seconds at this point of the countdown.
        assertEquals("4s跳过", jump.getText().toString());
        jump.performClick();
        assertEquals(Main.class.getName(), next(a));
        // After skipping, a late onAdsLoaded must start nothing more.
        a.nativeAdListener.onAdsLoaded(null); // a late ad result
        assertNull(next(a));
    }

    @Test
    public void returnFromTappedAdAfterCountdownStartsMainOnce() {
        ActivityController<NativeSplash> splash = Robolectric.buildActivity(NativeSplash.class).setup();
        NativeSplash a = splash.get();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.splash_container).performClick();
        // While paused after the tap, six seconds pass the countdown, yet Main waits for resume
        // and then starts exactly once.
        splash.pause();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(next(a));

        splash.resume();
        assertEquals(Main.class.getName(), next(a));
        assertNull(next(a));
    }

    @Test
    public void noAdGoesToMain() {
        NativeSplash a = Robolectric.buildActivity(NativeSplash.class).setup().get();
        // A failed ad goes to Main at once, without running the looper.
        a.nativeAdListener.onAdFailed(204);
        assertEquals(Main.class.getName(), next(a));
    }
}
