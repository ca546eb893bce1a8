/*
 * Robolectric tests of LimitUtils' play and pay limits. An unverified player may not pay at all,
 * and a verified minor may pay only within a per-payment cap and a monthly cap, while an adult is
 * uncapped. An unverified player's play time ends after an hour. The ID card dialog saves the age
 * only for an ID whose check digit is valid.
 */
package com.ixtenix.talkingfriends.jinke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LimitUtilsTest {
    private final LimitUtils limits = LimitUtils.getInstance();

    @Before
    public void setUp() {
        // The shared instance is initialised again with a new activity and the channel before each
        // test.
        limits.init(Robolectric.buildActivity(Activity.class).setup().get(), "huawei");
    }

    @Test
    public void unverifiedMayNotPayAndMinorCapsHoldPerPaymentAndMonth() {
        assertFalse(limits.allowToCharge(1));
        limits.saveVeriftStateAndAge(15);
        // At age 15 a single payment may be 50 but not 51.
        assertTrue(limits.allowToCharge(50));
        assertFalse(limits.allowToCharge(51));
        // Three payments of 50 make 150 this month; one more 50 still fits, reaching 200, after
        // which even 1 is refused.
        for (int i = 0; i < 3; i++) {
            limits.updateMothTotalMoney(50);
        }
        assertTrue(limits.allowToCharge(50));
        limits.updateMothTotalMoney(50);
        assertFalse(limits.allowToCharge(1));
    }

    @Test
    public void adultIsNotCapped() {
        limits.saveVeriftStateAndAge(20);
        // At age 20, 648 is still allowed after 5000 were already spent this month.
        limits.updateMothTotalMoney(5000);
        assertTrue(limits.allowToCharge(648));
    }

    @Test
    public void guestPlayTimeEndsAfterAnHourAndSecondPauseAddsNothing() {
        limits.onResume();
        // 59 minutes are played; the 30 paused minutes and the second onPause add nothing, so one
        // more played minute reaches the hour.
        idle(59);
        limits.onPause();
        idle(30);
        limits.onPause();
        assertFalse(limits.isPlayedTimerEnd());
        limits.onResume();
        idle(1);
        assertTrue(limits.isPlayedTimerEnd());
    }

    @Test
    public void validIdNumberSavesAge() {
        // The age saved is the current year minus the birth year held in this ID, which the test
        // takes as 2000.
        enterId("110105200001010016");
        assertTrue(limits.getSP().getBoolean("verify", false));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 2000, limits.getSP().getInt("age", 0));
    }

    @Test
    public void wrongCheckDigitSavesNothing() {
        // Only the last digit, the check digit, differs from the valid ID, so nothing is saved and
        // a toast reports the error.
        enterId("110105200001010017");
        assertFalse(limits.getSP().getBoolean("verify", false));
        assertEquals("姓名或身份证号无效", ShadowToast.getTextOfLatestToast());
    }

    private void idle(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    /**
     * Opens the ID card dialog, puts a name in the first field and the ID in the second, and
     * presses OK. Running the main looper afterwards lets the result be saved before the caller
     * checks it.
     */
    private void enterId(String id) {
        limits.showIDCardView();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText("张三");
        ((EditText) form.getChildAt(1)).setText(id);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
