/*
 * Binds to the exclusive-splash service and enables user info, then waits 600 ms to decide whether
 * to show the normal splash. The decision reads speedSplash, which ExSplashBroadcastReceiver sets
 * when the exclusive splash was displayed. The flag is then removed so each launch starts unset.
 * Whatever the outcome, the owning activity is finished and this connection unbinds itself, so the
 * activity passed in must still be usable when the delayed task runs.
 */
package com.ixtenix.talkingtomcandyrun.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.ads.ExSplashService;
import com.ixtenix.talkingtomcandyrun.splash.NativeSplash;
import com.ixtenix.talkingtomcandyrun.splash.SplashActivity;

public final class ExSplashServiceConnection implements ServiceConnection {
    private static final String TAG = "CHEN_XI_XI";
    private Activity activity;

    /**
     * The activity supplies the preferences, starts the next screen and is finished and unbound in
     * the delayed task.
     */
    public ExSplashServiceConnection(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.i(TAG, "onServiceConnected");
        // asInterface yields null for a null binder; then no fallback is scheduled and the
        // activity is left open.
        ExSplashService splashService = ExSplashService.Stub.asInterface(iBinder);
        if (splashService != null) {
            try {
                splashService.enableUserInfo(true);
            } catch (RemoteException e) {
                // A failed call still reaches the finally block, so the fallback is scheduled
                // either way.
                Log.i(TAG, "enableUserInfo error");

            } finally {
                // Fall back to the normal splash if the exclusive splash was not displayed
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences preferences = activity.getSharedPreferences("splashControl", Context.MODE_PRIVATE);
                        boolean speedSplash = preferences.getBoolean("speedSplash", false);
                        // The flag belongs to this launch: left set, it would skip the next
                        // launch's splash with nothing shown.
                        preferences.edit().remove("speedSplash").apply();
                        // Example: a broadcast within 600 ms leaves the flag true and no new
                        // screen starts here; without it the flag reads false and SplashActivity
                        // opens.
                        if(!speedSplash){
                            toNormalSplash();
                        }
                        activity.finish();
                        // Unbinding comes last, so the service stays bound for the whole wait.
                        activity.unbindService(ExSplashServiceConnection.this);
                    }
                }, 600);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Log.i(TAG, "onServiceDisconnected");
    }

    private void toNativeSplash(){
        activity.startActivity(new Intent(activity,NativeSplash.class));
    }
    private void toNormalSplash(){
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }
}
