package com.ixtenix.funnetworks.ui.obstructions;

import android.graphics.Rect;

/** One area of the screen the display hides (a cutout), in pixels. */
public class DisplayObstruction {
    private final Rect rect;

    public DisplayObstruction(Rect rect) {
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }
}
