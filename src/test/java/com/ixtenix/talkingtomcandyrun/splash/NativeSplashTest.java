package com.ixtenix.talkingtomcandyrun.splash;

import static com.ixtenix.talkingtomcandyrun.splash.SplashActivityTest.next;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixtenix.talkingtomcandyrun.Main;
import com.ixtenix.talkingtomcandyrun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
        assertEquals("4s跳过", jump.getText().toString());
        jump.performClick();
        assertEquals(Main.class.getName(), next(a));
    }

    @Test
    public void noAdGoesToMain() {
        NativeSplash a = Robolectric.buildActivity(NativeSplash.class).setup().get();
        a.nativeAdListener.onAdFailed(204);
        assertEquals(Main.class.getName(), next(a));
    }
}
