/* Stand-in for Huawei's game services SDK (HMS JOS, not served by any registry): the player is a
   guest; a GAMEBEGIN event opens a session and answers its transactionId, later events name it. */
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.PlayersClient;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlayersClientImpl implements PlayersClient {
    /** The player events received, as "TYPE transactionId". */
    public static final List<String> events = new ArrayList<String>();

    public Task<Player> getCurrentPlayer() {
        return new Task<Player>(new Player(), null);
    }

    @Override
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        String transactionId = "GAMEBEGIN".equals(eventType) ? UUID.randomUUID().toString() : eventId;
        events.add(eventType + " " + transactionId);
        return new Task<String>("{\"transactionId\":\"" + transactionId + "\"}", null);
    }

    @Override
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        return new Task<PlayerExtraInfo>(new PlayerExtraInfo(), null);
    }
}
