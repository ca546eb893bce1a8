/*
 * Checks the start-up of the application object that Robolectric creates. It must be a
 * HuaweiApplication, and its ChinaAdApplication log must show ChinaAdProvider chosen without the
 * provider exception. The first "jkjoy" log must be the init line with the application id.
 */
package com.ixtenix.talkingtomcandyrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HuaweiApplicationTest {

    @Test
    public void startRegistersProviderAndInitialisesPublisherSdkAfterAcceptance() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HuaweiApplication);
        String tag = "LIBADS_" + ChinaAdApplication.class.getName();
        StringBuilder appLog = new StringBuilder();
        // All messages under ChinaAdApplication's "LIBADS_" tag are joined into one text, so the
        // checks find a line wherever it was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            appLog.append(item.msg).append('\n');
        }
        assertTrue(appLog.toString().contains("using provider: ChinaAdProvider"));
        assertFalse(appLog.toString().contains("Exception happen when set AD provider"));
        assertEquals("init com.ixtenix.mytalkingtomcandyrun.new.huawei", ShadowLog.getLogsForTag("jkjoy").get(0).msg);
    }
}
