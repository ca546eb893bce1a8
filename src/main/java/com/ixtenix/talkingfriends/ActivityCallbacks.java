/*
 * Watches, between register and unregister, whether any activity other than the owner is created
 * or started. register stores the owner and hooks this object into the application's lifecycle
 * callbacks, and each such event from another activity sets the flag that isNewActivityStarted
 * reports. Nothing in this class clears the flag, so each watch needs a fresh instance from
 * create.
 */
package com.ixtenix.talkingfriends;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Notes whether another activity was created or started while registered. */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    private Activity owner;
    private boolean newActivityStarted;

    public static ActivityCallbacks create() {
        return new ActivityCallbacks();
    }

    public static void register(Activity activity, ActivityCallbacks callbacks) {
        // The owner is stored before registering so that seen can tell the owner's own events
        // apart from those of other activities.
        callbacks.owner = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public static void unregister(Activity activity, ActivityCallbacks callbacks) {
        // Neither the owner nor the flag is cleared here, so isNewActivityStarted can still be
        // read after unregistering.
        activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
    }

    public boolean isNewActivityStarted() {
        return newActivityStarted;
    }

    private void seen(Activity activity) {
        // Compares by identity, so a new instance of the same Activity class still counts as
        // another activity.
        if (activity != owner) newActivityStarted = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        seen(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        seen(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
