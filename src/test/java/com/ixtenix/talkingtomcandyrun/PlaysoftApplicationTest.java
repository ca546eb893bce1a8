/*
 * Tests the crash handler: an exception passed to uncaughtException is saved, and the next
 * checkAndShowStackTrace shows its trace in a dialog. A second call shows no new dialog.
 */
package com.ixtenix.talkingtomcandyrun;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaysoftApplicationTest {
    @Test
    public void savedCrashTraceIsShownOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlaysoftApplication.TopExceptionHandler handler = PlaysoftApplication.getTopExceptionHandler();
        // Called directly rather than by throwing, so the test thread keeps running.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        handler.checkAndShowStackTrace(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("IllegalStateException: boom"));

        handler.checkAndShowStackTrace(activity);
        // The latest dialog is still the same object, so the second call created none; the saved
        // trace is shown only once.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
