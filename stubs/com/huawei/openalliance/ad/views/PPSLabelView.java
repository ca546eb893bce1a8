/* Stand-in for Huawei's ads SDK (not served by any registry): a text label of a native ad. */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PPSLabelView extends TextView {
    public PPSLabelView(Context context) {
        super(context);
    }

    public PPSLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
