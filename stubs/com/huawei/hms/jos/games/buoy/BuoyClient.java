/* Stand-in for Huawei's game services SDK (HMS JOS, not served by any registry): the floating
   game-center button, only a shown/hidden flag here. */
package com.huawei.hms.jos.games.buoy;

import android.util.Log;

public class BuoyClient {
    private boolean shown;

    public void showFloatWindow() {
        shown = true;
        Log.i("BuoyClient", "float window shown");
    }

    public void hideFloatWindow() {
        shown = false;
        Log.i("BuoyClient", "float window hidden");
    }
}
