/*
 * Runs the first splash screen with Huawei's full-screen splash ad, then opens Main if an ad
 * loaded, or NativeSplash as a fallback. onCreate sets up a full-screen window and, before the
 * base onCreate, either arms the jump gate in multi-window mode or enables user info.
 * fetchSplashAD checks availability, then starts the ad view and a 1.5-second timeout. Load
 * results, dismissal, the timeout, configuration changes and restarts all call next(), whose
 * inherited canJump flag needs two calls before leaving. The hasPaused flag lets the first of
 * toMain or toNextSplash win and blocks navigation while stopped.
 */
package com.ixtenix.talkingtomcandyrun.splash;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.jinke.events.SplashEvents;
import com.ixtenix.talkingtomcandyrun.Main;
import com.ixtenix.talkingtomcandyrun.R;
import com.ixtenix.talkingtomcandyrun.util.ExSplashServiceConnection;
import com.ixtenix.talkingtomcandyrun.util.SharedInfoService;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends SplashCommon {
    private static final int DEVICE_TYPE = 4;
    private static final int MSG_AD_TIMEOUT = 1001;
    //设置开屏的超时时间
    private static final int AD_TIMEOUT = 1500;
    private static final String TAG = "LIBADS_"+ SplashActivity.class.getSimpleName();
    private ExSplashServiceConnection serviceConnection;
    private boolean hasPaused = false;
    /**
     * Starts false; next() reads it to choose Main over NativeSplash.
     */
    public boolean loadSuccess = false;
    private boolean bindserv = false;
    /**
     * Fixed at portrait; fetchSplashAD passes it in the slot parameters.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedInfoService.getInstance(this);
        //隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        setContentView(R.layout.activity_splash);

        // In multi-window mode no ad is requested: next() arms the jump first, so the base
        // onCreate fetches nothing.
        if (isMultiWin()) {
            next();
            super.onCreate(savedInstanceState);
        } else {
            HiAd.getInstance(this).enableUserInfo(true);
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void fetchSplashAD() {
        Log.d(TAG, "fetchSplashAD");
        SplashEvents.Init("huawei");
        try {
            // 构造AdSlot
            AdSlotParam.Builder slotParamBuilder = new AdSlotParam.Builder();
            List<String> adIds = new ArrayList<>(1);
            adIds.add("m4iea2civ2");
            slotParamBuilder.setAdIds(adIds).setDeviceType(
                    DEVICE_TYPE).setOrientation(orientation).setTest(false);
            //设置 Slogan 展示时间
            HiAdSplash.getInstance(this).setSloganDefTime(2000);
            // 判断是否可以请求开屏广告
            if (!HiAdSplash.getInstance(this).isAvailable(slotParamBuilder.build())) {
                Log.d(TAG, "无广告和Slogan");
                next();
            } else {
                PPSSplashView splashAdView = findViewById(R.id.pps_splash_view);
                splashAdView.setAdSlotParam(slotParamBuilder.build());
                // logo 资源ID
                splashAdView.setLogoResId(R.drawable.icon);
                // 媒体名称资源ID
                splashAdView.setMediaNameResId(R.string.app_name);
                // 设置开屏广告监听
                splashAdView.setAdListener(adListener);
                // 调用加载广告方法
                splashAdView.loadAd();
                // Any earlier timeout is cleared before a new one is queued, so at most one is
                // pending; after 1500 ms it feeds next() unless onAdLoaded removed it first.
                timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
                timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
            }
        } catch (Exception e) {
            Log.w(TAG, "", e);
            loadSuccess = false;
            next();
        }
    }

    @Override
    public void next() {
        Log.d(TAG, "next:canJump=" + canJump);

        if (canJump) {
            // On the second call, a loaded ad leads to Main and anything else to the native
            // fallback. For example, a failed load followed by the still-pending timeout goes to
            // NativeSplash.
            if (loadSuccess) {
                toMain();
            } else {
                toNextSplash();
            }
        } else {
            canJump = true;
        }
    }

    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The timeout advances only while the window has focus; without focus the message is
            // dropped and not retried.
            if (hasWindowFocus()) {
                next();
            }
            return false;
        }
    });

    AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.d(TAG, "onAdFailedToLoad: " + errorCode);
            loadSuccess = false;
            next();
        }

        @Override
        public void onAdLoaded() {
            Log.d(TAG, "onAdLoaded");
            loadSuccess = true;
            SplashEvents.Request();
            // Once an ad has loaded, the timeout is cancelled, so the screen then waits for
            // dismissal or a failure.
            timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        }

        @Override
        public void onAdDismissed() {
            Log.d(TAG, "onAdDismissed");
            next();
        }
    };

    private void toMain(){
        Log.d(TAG, "SplashActivity--toMain");
        // hasPaused guards both exits: the first one to run sets it, so a second navigation call
        // does nothing, and it also stays set while the activity is stopped.
        if (!hasPaused) {
            hasPaused = true;
            Intent intent = new Intent(this, Main.class);
            startActivity(intent);
            finish();
        }
    }

    private void toNextSplash(){
        Log.d(TAG, "NativeActivity--toNextSplash");
        if (!hasPaused) {
            hasPaused = true;
            Intent intent = new Intent(this, NativeSplash.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Being in multi-window mode after a configuration change also feeds next().
        if (this.isMultiWin()) {
            next();
        }
    }

    @Override
    protected void onStop() {
        // While stopped, the timeout is cancelled and navigation is blocked, so callbacks that
        // arrive in the background start nothing.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
        Log.d(TAG, "--onStop--");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "--onRestart--");
        // On return the block is lifted and next() is called, which leaves at once if the gate was
        // already armed.
        hasPaused = false;
        next();
    }

    @TargetApi(Build.VERSION_CODES.N)
    protected boolean isMultiWin() {
        // The SDK check keeps isInMultiWindowMode, added in Android N, from being called on older
        // releases.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.isInMultiWindowMode();
    }

    //刘海屏全屏显示FLAG
    public static final int FLAG_NOTCH_SUPPORT = 0x00010000;

    /**
     * 设置应用窗口在华为刘海屏手机使用挖孔区
     *
     * @param window 应用页面window对象
     */
    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        try {
            Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(ViewGroup.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (IllegalAccessException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (InstantiationException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (InvocationTargetException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (Exception e) {
            Log.e("test", "other Exception");
        }
    }
}
