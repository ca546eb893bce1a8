/*
 * Shows a fallback native ad as a splash screen with a countdown, then opens Main. fetchSplashAD
 * requests one ad for a single slot, and the listener either fills the title, description,
 * download button and icon views or reports a failure. Every exit path goes through next(): the
 * skip button, the countdown, a load failure, and a return after the ad was clicked. next() uses
 * the inherited canJump flag as a two-step gate, where the first call only arms it and the second
 * starts Main. toMain does nothing once the activity is finishing, so these callers can fire in
 * any order.
 */
package com.ixtenix.talkingtomcandyrun.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.PPSLabelView;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.ixtenix.talkingtomcandyrun.Main;
import com.ixtenix.talkingtomcandyrun.R;
import com.ixtenix.talkingfriends.adapter.Constans;
import com.ixtenix.talkingfriends.adapter.UiHelper;

import java.util.List;
import java.util.Map;

public class NativeSplash extends SplashCommon {

    private static final String TAG = "LIBADS_"+ NativeSplash.class.getSimpleName();
    private static final int HANDLER_TIMER = -1;
    private INativeAd nativeAd;
    private PPSNativeView ppsNativeView;

    private ImageView icon;
    private PPSLabelView title;
    private AppDownloadButton appDownloadButton;
    private PPSLabelView desc;
    private TextView jump;

    private NativeAdLoader nativeAdLoader;
    private static final String SPLASH_ID = "h6nwxamwrn";
    private boolean nativeLoadSuccess = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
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

        setContentView(R.layout.native_huawei_splash_ad);
        ppsNativeView = findViewById(R.id.splash_container);
        icon = findViewById(R.id.icon);
        appDownloadButton = findViewById(R.id.download);
        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);

        jump = findViewById(R.id.jump);
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });

        super.onCreate(savedInstanceState);
        // The first tick is sent with no delay, so the countdown starts at once rather than a
        // second later.
        if(handlerCounter!=null){
            handlerCounter.sendEmptyMessage(HANDLER_TIMER);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen after the ad was clicked counts as done and feeds next().
        if (nativeAd != null && nativeAd.isClicked()) {
            nativeLoadSuccess = true;
            next();
        }
    }

    @Override
    public void fetchSplashAD() {
        Log.d(TAG, "NativeSplashActivity--fetchSplashAD");
        // Each call builds a new loader for the single slot id; results arrive in
        // nativeAdListener, which looks up the list under that same id.
        nativeAdLoader = new NativeAdLoader(this, new String[]{SPLASH_ID});
        // 是否直接返回视频素材广告
        nativeAdLoader.enableDirectReturnVideoAd(true);
        nativeAdLoader.setListener(nativeAdListener);

        nativeAdLoader.loadAds(Constans.DEVICE_TYPE, false);
    }

    /**
     * 添加 原生广告 view
     */
    private void addNativeAdView(List<INativeAd> nativeAdList) {
        // An empty list, or a first ad without images, is treated as a load failure and feeds
        // next() just as a countdown tick would; only the first ad is ever used.
        if (nativeAdList == null || nativeAdList.isEmpty()) {
            Log.d(TAG, "addNativeAdView, nativeAdList is empty");
            onSplashFailed();
            return;
        }

        nativeAd = nativeAdList.get(0);
        if(nativeAd == null || nativeAd.getImageInfos() == null
                || nativeAd.getImageInfos().isEmpty()) {
            onSplashFailed();
            return;
        }

        ppsNativeView.register(nativeAd);

        Log.d(TAG, "nativeAd.getTitle() : " + nativeAd.getTitle() + "nativeAd.getLabel() : " + nativeAd.getLabel());
        title.setText(nativeAd.getLabel());

        String desc1 = nativeAd.getDescription();
        // Title and description are joined with a bar: title "A" with description "B" gives "A|B",
        // while an empty description gives just "A".
        desc.setText(nativeAd.getTitle() + (TextUtils.isEmpty(desc1)?"":"|"+desc1));

        // If the native view accepts the download button, the button is made visible; otherwise it
        // keeps its visibility and only gets a fixed details label.
        if (ppsNativeView.register(appDownloadButton)) {
            appDownloadButton.setVisibility(View.VISIBLE);
            appDownloadButton.refreshStatus();
        } else {
            appDownloadButton.setText("查看详情");
            appDownloadButton.refreshStatus();
        }

        // 显示图标
        UiHelper.loadImg(nativeAd.getImageInfos().get(0), icon);
    }

    @Override
    public void next() {
        Log.d(TAG, "NativeSplashActivity--next--canJump:"+canJump);
        // Two-step gate: the first caller only sets canJump and the next call starts Main. For
        // example, a load failure arms it, and the later countdown tick or skip tap leaves.
        if (canJump) {
           toMain();
        } else {
            canJump = true;
        }
    }

    public void toMain(){
        Log.d(TAG, "NativeSplashActivity--toMain");
        // A screen already leaving has started Main; a late ad result or tick starts no second one.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, Main.class);
        startActivity(intent);
        finish();
    }

    NativeAdListener nativeAdListener = new NativeAdListener() {
        @Override
        public void onAdsLoaded(Map<String, List<INativeAd>> ad) {
            // A map that is null or empty, or that arrives after the activity is finishing or
            // destroyed, counts as a failure, so views of a departing activity are not touched.
            if (!checkAdMap(ad)) {
                Log.d(TAG, "NativeAdListener.onAdsLoaded, ad.size:"+(ad == null?null:ad.size()));
                onSplashFailed();
                return;
            }
            addNativeAdView(ad.get(SPLASH_ID));
        }

        @Override
        public void onAdFailed(int errorCode) {
            Log.d(TAG, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
            onSplashFailed();
        }
    };

    private boolean checkAdMap(Map ad) {
        if (isDestroyed() || isFinishing()) {
            return false;
        }
        if (ad == null || ad.isEmpty()) {
            Log.d(TAG, "checkAdMap failed, ad.size:" + (ad == null ? null : ad.size()));
            return false;
        }
        return true;
    }

    private void onSplashFailed() {
        nativeLoadSuccess = false;
        next();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped and the handler is nulled, so no countdown tick calls next()
        // after destruction.
        if(handlerCounter!=null){
            handlerCounter.removeCallbacksAndMessages(null);
            handlerCounter = null;
        }
    }

    // 计时器
    private int splashAdTime = 5;
    /**
     * Bound to the main looper, so ticks run on the UI thread and can update the jump text.
     */
    private Handler handlerCounter = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_TIMER) {
                // Post-decrement starting at 5: the ticks at 0 to 4 seconds show 4 down to 0. The
                // tick at 5 seconds finds 0, fails the test and calls next().
                if(splashAdTime-->0){
                    handlerCounter.sendEmptyMessageDelayed(HANDLER_TIMER, 1000);
                    jump.setText(splashAdTime + "s跳过");
                    // If no ad label has been set when the counter shows 1 (about 3 seconds in),
                    // next() is called early; if a failure had already armed the gate, this starts
                    // Main two seconds sooner.
                    if(splashAdTime==1&&TextUtils.isEmpty(title.getText())){
                        next();
                    }
                }else{
                    next();
                }
            }
        }
    };
}
