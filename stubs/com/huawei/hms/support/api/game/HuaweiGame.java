/* Stand-in for Huawei game service (not served by any registry): the real-name certification
 * screen intent (status 0 unless a test sets intentStatus) and the player's real-name information
 * (status 0, not adult unless a test sets certifiedAdult = 1). */
package com.huawei.hms.support.api.game;

import android.content.Intent;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

public class HuaweiGame {
    public static final Object GAME_API = "HuaweiGame.API";
    public static int intentStatus = 0;
    public static int certifiedAdult = 0;

    public static class HuaweiGameApi {
        public static PendingResult<CertificateIntentResult> getPlayerCertificationIntent(HuaweiApiClient client) {
            Intent intent = intentStatus == 0 ? new Intent("com.huawei.hms.game.action.PLAYER_CERTIFICATION") : null;
            return new PendingResult<>(new CertificateIntentResult(new Status(intentStatus), intent));
        }

        public static PendingResult<PlayerCertificationInfo> getPlayerCertificationInfo(HuaweiApiClient client) {
            return new PendingResult<>(new PlayerCertificationInfo(new Status(0), certifiedAdult));
        }
    }
}
