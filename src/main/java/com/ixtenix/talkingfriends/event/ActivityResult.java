/*
 * Holds the three arguments of an activity result and announces itself on the shared EventBus as
 * soon as it is built.
 */
package com.ixtenix.talkingfriends.event;

import android.content.Intent;

/** An activity's result; making one fires event -9 with it. */
public class ActivityResult {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        // The fields are set before firing, so listeners see them filled. Listeners run on the
        // constructing thread before the constructor returns.
        EventBus.getInstance().fireEvent(-9, this);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
