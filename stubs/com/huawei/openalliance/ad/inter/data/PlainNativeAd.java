/* Stand-in for Huawei's ads SDK (not served by any registry): the native ad the loader hands out,
   its text built from the slot id; PPSNativeView marks it clicked. */
package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class PlainNativeAd implements INativeAd {
    private final String slotId;
    private final ImageInfo image;
    public boolean clicked;

    public PlainNativeAd(Context context, String slotId) {
        this.slotId = slotId;
        this.image = new ImageInfo(context);
    }

    public String getTitle() {
        return "Ad " + slotId;
    }

    public String getLabel() {
        return "广告";
    }

    public String getDescription() {
        return "Sample ad for slot " + slotId;
    }

    public List<ImageInfo> getImageInfos() {
        return Collections.singletonList(image);
    }

    public boolean isClicked() {
        return clicked;
    }
}
