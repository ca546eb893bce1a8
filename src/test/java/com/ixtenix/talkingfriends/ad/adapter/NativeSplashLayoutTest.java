/*
 * Robolectric tests of the static NativeSplashLayout splash, driven on ShadowLooper's virtual
 * clock. Init takes the activity and a NativeSplashInterface listener. SetSplashView fills in the
 * image URI, title, description and download-button flag. SplashTime sets the countdown,
 * ShowSplash builds the view and runs the countdown on the main looper, and Recycling stops it.
 */
package com.ixtenix.talkingfriends.ad.adapter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixtenix.talkingtomcandyrun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NativeSplashLayoutTest {
    @Test
    public void showsContentCountsDownClosesAndReportsClick() {
        final List<String> calls = new ArrayList<String>();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        NativeSplashLayout.Init(a, new NativeSplashInterface() {
            public void SplashClick(View view) { calls.add("click"); }

            public void SplashClose() { calls.add("close"); }
        });
        // The image URI points at the app's own icon drawable, and the last argument true must
        // make the download button visible.
        NativeSplashLayout.SetSplashView("android.resource://" + a.getPackageName() + "/drawable/icon", "Title", "Desc", true);
        // SplashTime is a static field read by ShowSplash, so it is set before that call.
        NativeSplashLayout.SplashTime = 6;
        View v = NativeSplashLayout.ShowSplash();
        a.setContentView(v);
        ShadowLooper.idleMainLooper();

        assertEquals("Title", ((TextView) v.findViewById(R.id.native_splash_title)).getText().toString());
        assertEquals("Desc", ((TextView) v.findViewById(R.id.native_splash_desc)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.native_splash_download).getVisibility());
        // After the first idle, the label already shows 5 although SplashTime was set to 6.
        assertEquals("5S | 跳过", ((TextView) v.findViewById(R.id.native_splash_close)).getText().toString());
        // Five seconds do not end a count of 6; only the sixth second calls SplashClose.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(calls.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(asList("close"), calls);

        // A click on the view still reports SplashClick after the countdown has closed the splash.
        v.performClick();
        assertEquals(asList("close", "click"), calls);
        NativeSplashLayout.Recycling();
    }

    @Test
    public void recyclingStopsTheCountdown() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        NativeSplashLayout.Init(a, null);
        NativeSplashLayout.SplashTime = 6;
        NativeSplashLayout.ShowSplash();
        ShadowLooper.idleMainLooper();
        NativeSplashLayout.Recycling();
        // SplashTime is reset to 6 after Recycling, and the countdown lowers this field on each
        // tick. Still reading 6 after 7 idle seconds therefore proves no tick ran.
        NativeSplashLayout.SplashTime = 6;
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(6, NativeSplashLayout.SplashTime);
    }
}
