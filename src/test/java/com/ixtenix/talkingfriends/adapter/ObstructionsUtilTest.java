/*
 * Checks that ObstructionsUtil.getObstructionsHeight returns the display cutout's height.
 * Robolectric's shadow display is used to set a cutout or leave it out.
 */
package com.ixtenix.talkingfriends.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObstructionsUtilTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void reportedCutoutGivesItsHeight() {
        // Insets.of(0, 80, 0, 0) sets a top safe inset of 80, and the bounding rect spans y 0 to
        // 80, so both give the expected 80.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setDisplayCutout(
                new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(400, 0, 680, 80), null, null));
        assertEquals(80, ObstructionsUtil.getObstructionsHeight(activity));
    }

    @Test
    public void noCutoutGivesZero() {
        // A freshly built activity's display has no cutout, so the height must be 0.
        assertEquals(0, ObstructionsUtil.getObstructionsHeight(activity));
    }
}
