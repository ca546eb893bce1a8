/* Stand-in for Huawei's ads SDK (not served by any registry): a loaded native ad. */
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public interface INativeAd {
    String getTitle();

    String getLabel();

    String getDescription();

    List<ImageInfo> getImageInfos();

    boolean isClicked();
}
