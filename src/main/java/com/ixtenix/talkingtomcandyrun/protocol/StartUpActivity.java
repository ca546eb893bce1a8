/*
 * Shows the protocol layout and tries to bind a Huawei ads splash service through
 * ExSplashServiceConnection. If binding fails, the activity hands off straight to SplashActivity
 * and closes. If it succeeds, the activity stays open and the connection object decides what
 * happens next.
 */
package com.ixtenix.talkingtomcandyrun.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.huawei.openalliance.ad.inter.HiAd;
import com.ixtenix.talkingtomcandyrun.R;
import com.ixtenix.talkingtomcandyrun.splash.SplashActivity;
import com.ixtenix.talkingtomcandyrun.util.ExSplashServiceConnection;

public class StartUpActivity extends Activity {

    private static final String TAG = "CHEN_XI_XI";

    private ExSplashServiceConnection serviceConnection;

    /**
     * Holds the outcome of the latest bind attempt; because it is static, it outlives this
     * activity instance.
     */
    public static boolean bindService = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);

        boolean bindServiceRes = bindService();
        // Only a failed bind moves on here; on success this activity is left running.
        if (!bindServiceRes) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }

    }

    private boolean bindService() {
        HiAd.getInstance(this).enableUserInfo(true);
        serviceConnection = new ExSplashServiceConnection(this);
        Intent intent = new Intent("com.huawei.hms.ads.EXSPLASH_SERVICE");
        intent.setPackage("com.huawei.hwid");
        // 绑定服务
        boolean result = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        Log.d(TAG, "bindService result: " + result);
        bindService = result;
        return result;
    }


}
