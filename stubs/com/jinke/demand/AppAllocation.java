/* Stand-in for the publisher SDK's screen helper (not served by any registry). */
package com.jinke.demand;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class AppAllocation {
    private final Activity mActivity;

    private AppAllocation(Activity activity) {
        mActivity = activity;
    }

    public static AppAllocation Init(Activity activity) {
        return new AppAllocation(activity);
    }

    /** 1 portrait, 2 landscape. */
    public int GetScreenOrientation() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
    }

    /** The cutout's top inset in pixels (the window's, else the display's), 0 when there is none. */
    public int GetPhoneBangHeight() {
        if (Build.VERSION.SDK_INT < 28) {
            return 0;
        }
        WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null && Build.VERSION.SDK_INT >= 29) {
            cutout = mActivity.getWindowManager().getDefaultDisplay().getCutout();
        }
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
