/*
 * Checks that AdsUtils.VerifyBanner logs the given screen id under the "Playsoft" tag.
 */
package com.ixtenix.talkingtomcandyrun;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilsTest {
    @Test
    public void verifyBannerLogsScreenId() {
        AdsUtils.VerifyBanner("ShopScreen");
        // Only the newest entry is checked, because earlier entries under the same tag may come
        // from other code.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Playsoft");
        assertEquals("screenId: ShopScreen", logs.get(logs.size() - 1).msg);
    }
}
