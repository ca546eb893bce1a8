/* Stand-in for Huawei's game services SDK (HMS JOS, not served by any registry): a guest player. */
package com.huawei.hms.jos.games.player;

public class Player {
    public String getDisplayName() {
        return "Guest";
    }

    public String getPlayerId() {
        return "guest";
    }

    public int getLevel() {
        return 0;
    }

    public String getSignTs() {
        return null;
    }

    public String getPlayerSign() {
        return null;
    }
}
