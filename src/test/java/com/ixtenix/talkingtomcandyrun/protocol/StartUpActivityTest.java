/*
 * Tests where StartUpActivity sends the user. If the exclusive-splash service cannot be bound, it
 * goes straight to SplashActivity. If the service is bound, it turns user info on and goes to
 * SplashActivity after 600 ms. An EXSPLASH_DISPLAYED broadcast sends that launch to Main instead,
 * and another action given to ExSplashBroadcastReceiver sends it to NativeSplash. serviceAvailable
 * registers a fake binder so binding succeeds.
 */
package com.ixtenix.talkingtomcandyrun.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.huawei.hms.ads.ExSplashService;
import com.ixtenix.talkingtomcandyrun.Main;
import com.ixtenix.talkingtomcandyrun.splash.NativeSplash;
import com.ixtenix.talkingtomcandyrun.splash.SplashActivity;
import com.ixtenix.talkingtomcandyrun.util.ExSplashBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static android.os.Looper.getMainLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {
    private static final String SERVICE = "com.huawei.hms.ads.EXSPLASH_SERVICE";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the fake service; JUnit makes a new instance for each test, so it starts false each
     * time.
     */
    private boolean userInfo;

    private void serviceAvailable() {
        // Robolectric returns this binder only to bindService calls whose intent matches this
        // action and package.
        Intent intent = new Intent(SERVICE).setPackage("com.huawei.hwid");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.huawei.hwid", "ExSplash"), new ExSplashService.Stub() {
                    @Override
                    public void enableUserInfo(boolean enable) {
                        userInfo = enable;
                    }
                });
    }

    private Class<?> next(StartUpActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Gives null when nothing was started yet.
        return i == null ? null : classOf(i);
    }

    private static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wrapped so a failed lookup fails the test without checked exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void unbindableServiceGoesToSplash() {
        shadowOf(app).declareActionUnbindable(SERVICE);
        StartUpActivity a = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        assertEquals(SplashActivity.class, next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void boundServiceGoesToSplashAfter600ms() {
        serviceAvailable();
        StartUpActivity a = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        // After 500 ms user info is already on but nothing has started; the remaining 100 ms
        // brings the total to 600 and starts SplashActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(userInfo);
        assertNull(next(a));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SplashActivity.class, next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void displayedExclusiveSplashGoesToMainForThatLaunchOnly() {
        serviceAvailable();
        StartUpActivity a = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        // The broadcast comes before the 600 ms pass, so that launch goes to Main instead of
        // SplashActivity.
        app.sendBroadcast(new Intent("com.huawei.hms.ads.EXSPLASH_DISPLAYED"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Main.class, next(a));
        // Main is started only once.
        assertNull(next(a));
        // The next launch, without an exclusive splash, shows the normal one.
        StartUpActivity b = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(SplashActivity.class, next(b));
    }

    @Test
    public void otherActionGoesToNativeSplash() {
        serviceAvailable();
        StartUpActivity a = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        // The receiver is called directly with the activity as context; NativeSplash starts
        // without idling the looper.
        new ExSplashBroadcastReceiver().onReceive(a, new Intent("com.huawei.hms.ads.EXSPLASH_FAILED"));
        assertEquals(NativeSplash.class, next(a));
        assertTrue(a.isFinishing());
    }
}
