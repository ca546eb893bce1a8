package com.ixtenix.talkingfriends.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;

import com.ixtenix.funnetworks.ui.obstructions.DisplayObstruction;
import com.ixtenix.funnetworks.ui.obstructions.DisplayObstructionsInfo;
import com.ixtenix.funnetworks.ui.obstructions.ManufacturerDisplayObstructionsUtils;

import java.util.List;

public class ObstructionsUtil {
    /**
     * Returns the height in pixels of the first display obstruction reported for this device in
     * portrait. It returns 0 when the info, its list or the rect is null, or the list is empty.
     * For a rect from (0,0) to (1080,80), the result is 80.
     */
    public static int getObstructionsHeight(Activity activity){
        int defaultValue = 0;
        DisplayObstructionsInfo manufacturerDisplayObstructions = ManufacturerDisplayObstructionsUtils.getManufacturerDisplayObstructions(activity, DisplayObstructionsInfo.Orientation.PORTRAIT, Build.MANUFACTURER, Build.MODEL);
        if (manufacturerDisplayObstructions != null) {
            List<DisplayObstruction> list = manufacturerDisplayObstructions.getObstructions();
            if (list != null && !list.isEmpty()) {
                // Only the first obstruction is measured; any others are ignored.
                DisplayObstruction displayObstruction = list.get(0);
                Rect rect = displayObstruction.getRect();
                if (rect != null) {
                    defaultValue = rect.height();
                    Log.d(TAG,"DisplayObstruction rect height = "+defaultValue);
                    return defaultValue;
                }
                else {
                    Log.d(TAG,"DisplayObstruction rect == null");
                }
            }else {
                Log.d(TAG,"DisplayObstruction list == null");
            }
       }else {
            Log.d(TAG,"DisplayObstructionsInfo == null");
        }
        Log.d(TAG,"DisplayObstruction rect height = 0");
        return defaultValue;

    }

    public static final String TAG = ObstructionsUtil.class.getName();
}
