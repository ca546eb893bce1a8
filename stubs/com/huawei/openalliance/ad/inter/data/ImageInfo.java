/* Stand-in for Huawei's ads SDK (not served by any registry): an ad image; it points at the app's own
   drawable "icon" so that loading it needs no network. */
package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

public class ImageInfo {
    private final String url;

    public ImageInfo(Context context) {
        url = "android.resource://" + context.getPackageName() + "/drawable/icon";
    }

    public String getUrl() {
        return url;
    }
}
