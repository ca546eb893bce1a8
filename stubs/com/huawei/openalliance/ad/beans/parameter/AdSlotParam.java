/* Stand-in for Huawei's ads SDK (not served by any registry): the request for a splash slot. */
package com.huawei.openalliance.ad.beans.parameter;

import java.util.List;

public class AdSlotParam {
    private List<String> adIds;
    int deviceType;
    int orientation;
    boolean test;

    /** True when the slot names at least one non-empty ad id. */
    public boolean hasAdIds() {
        if (adIds != null) {
            for (String id : adIds) {
                if (id != null && !id.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static class Builder {
        private final AdSlotParam param = new AdSlotParam();

        public Builder setAdIds(List<String> adIds) {
            param.adIds = adIds;
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            param.deviceType = deviceType;
            return this;
        }

        public Builder setOrientation(int orientation) {
            param.orientation = orientation;
            return this;
        }

        public Builder setTest(boolean test) {
            param.test = test;
            return this;
        }

        public AdSlotParam build() {
            return param;
        }
    }
}
