/* Stand-in for Huawei's ads SDK (not served by any registry): asks before using mobile data. */
package com.huawei.openalliance.ad.inter.listeners;

import com.huawei.openalliance.ad.inter.data.AppInfo;

public interface INonwifiActionListener {
    boolean onVideoPlay(long size);

    boolean onAppDownload(AppInfo appInfo, long size);
}
