/* Stand-in for Huawei's game services SDK (HMS JOS, not served by any registry): a guest has no
   real-name record. */
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    public boolean getIsRealName() {
        return false;
    }

    public boolean getIsAdult() {
        return false;
    }

    public String getPlayerId() {
        return "guest";
    }

    public long getPlayerDuration() {
        return 0;
    }
}
