/*
 * Routes the app after a broadcast from the exclusive-splash flow. When the action reports the
 * exclusive splash was displayed, it sets speedSplash in the splashControl preferences and opens
 * Main; any other action opens NativeSplash. Each path starts its target in a new task and then
 * finishes the receiving context if that context is an Activity. ExSplashServiceConnection reads
 * and clears the flag 600 ms after binding, so the broadcast must arrive within that window to
 * skip the normal splash.
 */
package com.ixtenix.talkingtomcandyrun.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixtenix.talkingtomcandyrun.Main;
import com.ixtenix.talkingtomcandyrun.splash.NativeSplash;
import com.ixtenix.talkingtomcandyrun.splash.SplashActivity;

public class ExSplashBroadcastReceiver extends BroadcastReceiver {
    private Activity activity;
    private static final String TAG = "CHEN_XI_XI";

    @Override
    public void onReceive(Context context,Intent intent){
        if(intent!=null){
            String action=intent.getAction();
            if(action.equals("com.huawei.hms.ads.EXSPLASH_DISPLAYED")){
                Log.d(TAG, action+"  toMain");
                // apply writes to disk asynchronously but updates the in-memory preferences at
                // once, so a later read in this process sees the flag.
                SharedPreferences.Editor editor=context.getSharedPreferences("splashControl",Context.MODE_PRIVATE).edit();
                editor.putBoolean("speedSplash",true);
                editor.apply();
                toMain(context);
            }else{
                Log.d(TAG, action+"  toNativeSplash");
                toNativeSplash(context);
            }
        }
        
    }
    private void toMain(Context context){
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context is not an Activity,
        // such as an application context.
        context.startActivity(new Intent(context,Main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish(context);
    }
    /**
     * Only an Activity context is finished; for any other context nothing is closed.
     */
    private void finish(Context context){
        if(context instanceof Activity){
            activity=(Activity)context;
            activity.finish();
        }
    }

    private void toNativeSplash(Context context){
        context.startActivity(new Intent(context,NativeSplash.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish(context);
    }
    private void toNormalSplash(Context context){
        context.startActivity(new Intent(context,SplashActivity.class));
        finish(context);
    }

}
