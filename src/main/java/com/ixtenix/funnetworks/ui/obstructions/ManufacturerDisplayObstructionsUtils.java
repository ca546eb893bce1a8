/*
 * Turns the platform's display cutout for an activity into a list of obstruction rectangles.
 */
package com.ixtenix.funnetworks.ui.obstructions;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.List;

public class ManufacturerDisplayObstructionsUtils {
    /**
     * The cutouts the window reports (its root insets, else the display's own), or null when
     * there are none.
     */
    public static DisplayObstructionsInfo getManufacturerDisplayObstructions(Activity activity,
            DisplayObstructionsInfo.Orientation orientation, String manufacturer, String model) {
        // Display cutouts exist only from API 28, so older systems report none.
        if (Build.VERSION.SDK_INT < 28) return null;
        DisplayCutout cutout = null;
        // Root insets are null until the decor view is attached to a window, so before that only
        // the display fallback can give an answer.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets != null) cutout = insets.getDisplayCutout();
        // Display.getCutout is available only from API 29.
        if (cutout == null && Build.VERSION.SDK_INT >= 29) {
            cutout = activity.getWindowManager().getDefaultDisplay().getCutout();
        }
        // An empty list of rectangles also gives null, so callers never receive an empty info
        // object.
        if (cutout == null || cutout.getBoundingRects().isEmpty()) return null;
        List<DisplayObstruction> list = new ArrayList<>();
        for (Rect r : cutout.getBoundingRects()) list.add(new DisplayObstruction(r));
        return new DisplayObstructionsInfo(list);
    }
}
