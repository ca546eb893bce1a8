/* Stand-in for Huawei's ads SDK (not served by any registry): the button that installs an ad's app. */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppDownloadButton extends Button {
    public AppDownloadButton(Context context) {
        super(context);
    }

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the install state of the ad's app; a button with no app has no state to show. */
    public void refreshStatus() {
    }
}
