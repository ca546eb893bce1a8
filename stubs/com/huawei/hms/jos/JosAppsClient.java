/* Stand-in for Huawei's game services SDK (HMS JOS, not served by any registry). */
package com.huawei.hms.jos;

import android.util.Log;

public class JosAppsClient {
    public void init() {
        Log.i("JosAppsClient", "game services started");
    }
}
