/* Stand-in for Huawei game service's real-name information (not served by any registry). */
package com.huawei.hms.support.api.game;

import com.huawei.hms.support.api.client.Status;

public class PlayerCertificationInfo {
    private final Status status;
    private final int adult;

    PlayerCertificationInfo(Status status, int adult) {
        this.status = status;
        this.adult = adult;
    }

    public Status getStatus() {
        return status;
    }

    /** 1 adult, 0 not adult. */
    public int hasAdault() {
        return adult;
    }
}
