/*
 * Two view helpers. The first loads an image by its URL into an ImageView with Picasso. The second
 * checks whether a view is overlapped by anything drawn on top of it.
 */
package com.ixtenix.talkingfriends.adapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.squareup.picasso.Picasso;

public class UiHelper {
    public static void loadImg(ImageInfo info, ImageView view) {
        Picasso.with(view.getContext()).load(info.getUrl()).into(view);
    }

    /** True when a visible view drawn above it (a later sibling of it or of an ancestor) overlaps it. */
    public static boolean isViewCovered(View view) {
        Rect mine = new Rect();
        // A view with no visible area on screen counts as not covered.
        if (!view.getGlobalVisibleRect(mine)) return false;
        // Walks up from the view to the root. At each level, only siblings with a higher child
        // index are drawn later, and so above the current branch.
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View above = parent.getChildAt(i);
                Rect r = new Rect();
                // Any overlap counts, even a single pixel, while siblings that are INVISIBLE or
                // GONE are skipped.
                if (above.getVisibility() == View.VISIBLE && above.getGlobalVisibleRect(r) && Rect.intersects(mine, r)) return true;
            }
        }
        return false;
    }
}
