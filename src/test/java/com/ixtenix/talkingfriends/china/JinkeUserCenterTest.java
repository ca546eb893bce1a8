/*
 * Robolectric tests of JinkeUserCenter. Init runs a guest login that stores an OpenId in the
 * "Jinke" preferences and gives it to JinkeRealize, then calls LimitUtils' channel verify callback
 * five seconds later on the main looper. PayState forwards purchase steps to
 * Initialization.payEvents with the amount converted to fen.
 */
package com.ixtenix.talkingfriends.china;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixtenix.talkingfriends.jinke.LimitUtils;
import com.jinke.demand.JinkeRealize;
import com.jkjoy.Initialization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JinkeUserCenterTest {

    @Test
    public void guestLoginKeepsOpenIdAndChecksVerifyFiveSecondsLater() throws Exception {
        // A new process: the login centre is made (and logs in) once per process.
        Field center = JinkeUserCenter.class.getDeclaredField("mJinkeUserCenter");
        // The singleton field is nulled by reflection so that Init builds a new instance and logs
        // in during this test rather than reusing one left by an earlier test.
        center.setAccessible(true);
        center.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] verifyCalls = {0};
        // The channel and the counting callback are set before Init so that the delayed check
        // finds them.
        LimitUtils.getInstance().init(activity, "huawei");
        LimitUtils.getInstance().setChannelVerifyInterface(new LimitUtils.ChannelVerifyInterface() {
            public void channelVerify() {
                verifyCalls[0]++;
            }
        });

        JinkeUserCenter.Init(activity);
        // Runs only the tasks already due: the login completes here, while the verify check is
        // still waiting.
        shadowOf(Looper.getMainLooper()).idle();

        String openId = activity.getSharedPreferences("Jinke", 0).getString("OpenId", null);
        assertNotNull(openId);
        assertEquals(openId, JinkeRealize.UnitygetOpenid());
        assertEquals("0", JinkeRealize.mBangData);
        assertEquals(0, verifyCalls[0]);
        // Five seconds of virtual time bring exactly one verify call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, verifyCalls[0]);
    }

    @Test
    public void payStateSendsAmountInFenAndIgnoresEmptyAmount() {
        Initialization.payEvents.clear();
        // Each state becomes a lower-case step name, with "Reques" becoming request, and "6.5" in
        // CNY becomes 650 fen.
        for (String state : new String[]{"Reques", "Success", "Fail", "Cancel"}) {
            JinkeUserCenter.PayState(state, "coins", "6.5", "o1", "huawei");
        }
        // An empty amount adds no event, so the list still holds exactly four entries.
        JinkeUserCenter.PayState("Success", "coins", "", "o2", "huawei");

        assertArrayEquals(new String[]{"request coins 650 CNY o1 huawei", "success coins 650 CNY o1 huawei",
                "fail coins 650 CNY o1 huawei", "cancel coins 650 CNY o1 huawei"}, Initialization.payEvents.toArray());
    }
}
