/* Stand-in for Huawei's game services SDK (HMS JOS, not served by any registry). */
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class Games {
    private static final BuoyClient BUOY = new BuoyClient();

    public static PlayersClient getPlayersClient(Activity activity, AuthHuaweiId authHuaweiId) {
        return new PlayersClientImpl();
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        return BUOY;
    }
}
