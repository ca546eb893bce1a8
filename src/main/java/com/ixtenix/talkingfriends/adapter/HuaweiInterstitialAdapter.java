/*
 * Shows a Huawei native ad as an interstitial inside a dialog built from a layout that is looked
 * up by name. fetch reports the ad as loaded at once and makes no network request; the real
 * request starts only in show, through NativeAdLoader, and its callback builds and shows the
 * dialog from the first ad returned. The held dialog is the shared state: it is created lazily,
 * reused while held, and cleared by adClosed and adShowFailed. Results reach the FullpageAdapter
 * superclass through its onAdLoadSuccess, onAdShowSuccess, onAdShowFail and onAdClosed callbacks.
 */
package com.ixtenix.talkingfriends.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.PPSLabelView;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.ixtenix.ads.adapters.BaseAdapter;
import com.ixtenix.ads.adapters.FullpageAdapter;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7LoadStatus;
import com.ixtenix.funnetworks.util.Logger;
import com.ixtenix.funnetworks.util.NonObfuscatable;
import com.ixtenix.talkingfriends.event.EventBus;
import com.ixtenix.talkingfriends.event.EventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;
import java.util.Map;

/**
 * setup must run before show, because mActivity is assigned only there and is used by the loader,
 * the inflater, the dialog and every resource lookup.
 */
public class HuaweiInterstitialAdapter extends FullpageAdapter<HuaweiInterstitialAdapter.GridParams> implements

        EventListener {
    private static String TAG = "LIBADS_" + HuaweiInterstitialAdapter.class.getName();

    private Activity mActivity;

    private PopupWindow popupWindow;
    /**
     * Reused across shows while non-null; adClosed and adShowFailed set it back to null, so the
     * next show after them builds a new dialog.
     */
    private Dialog interstitialShowDialog;

    private Target LoadingImage = null;
    private ImageView imgView;

    public HuaweiInterstitialAdapter(Context context, String gridName,
                                     O7AdType o7AdType) {
        super(context, gridName, o7AdType);
        Log.d(TAG,"construct Huawei Interstitial adapter");
    }

    @Override
    public void setup(Activity activity) {
        Logger.error(TAG, "Setup Intertsitial AD provider");
        super.setup(activity);

        // SetupAd objects
        EventBus.getInstance().addListener(-4,
                this);
        EventBus.getInstance().addListener(-3,
                this);

        mActivity = activity;
    }

    @Override
    public void fetch(Activity activity) {
        Log.d(TAG, "Start fetch huawei Intertstitial");
        // No request is made here: the ad is reported as loaded at once, and the load itself waits
        // until show, so a load failure surfaces later as a show failure.
        adReady();
    }

    private void loadAd() {
        Log.d(TAG, "getInterstitialId:" + getInterstitialId());
        // The loader is asked for the single slot from getInterstitialId, and the result map is
        // later read with that same id.
        NativeAdLoader adLoader = new NativeAdLoader(mActivity,new String[] { getInterstitialId()});
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ad) {
                // The activity may have closed while the request ran, so a destroyed or finishing
                // activity counts as a failure, as does a null or empty result map.
                if(!checkAdMap(ad)){
                    Log.d(TAG, "NativeAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
                    // This path calls the superclass onAdShowFail directly, so unlike adShowFailed
                    // it leaves interstitialShowDialog as it is.
                    onAdShowFail();
                    return;
                }
                // Map.get yields null when the map has no entry for the slot, and addNativeAdView
                // treats that as a failure.
                addNativeAdView(ad.get(getInterstitialId()));
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.d(TAG, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
                onAdShowFail();
            }
        };
        adLoader.setListener(nativeAdListener);
        adLoader.loadAds(Constans.DEVICE_TYPE, false);
    }

    @Override
    public void show(Activity activity) {
        Log.d(TAG, "Let's show Huawei Interstitial");
        // Each show starts a fresh request; the dialog appears only when the callback delivers a
        // usable ad.
        loadAd();
    }

    private boolean checkAdMap(Map ad) {
        if (mActivity.isDestroyed() || mActivity.isFinishing()) {
            Log.d(TAG, "checkAdMap failed");
            return false;
        }
        if (ad == null || ad.isEmpty()) {
            Log.d(TAG, "checkAdMap failed, ad.size:" + (ad == null ? null : ad.size()));
            return false;
        }
        return true;
    }

    /**
     * Uses only the first ad in the list. An ad with no image info is rejected before any view is
     * inflated, because the image view is filled from the first image entry.
     */
    private void addNativeAdView(List<INativeAd> nativeAdList) {
        if (nativeAdList == null || nativeAdList.isEmpty()) {
            Log.d(TAG, "addNativeAdView, nativeAdList is empty");
            adShowFailed();
            return;
        }

        INativeAd nativeAd = nativeAdList.get(0);
        if(nativeAd == null || nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty()){
            adShowFailed();
            return;
        }

        // The layout and each child view are resolved by resource name at runtime, so the app
        // package must contain a layout and views with exactly these names.
        RelativeLayout adRootView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(getLayoutId("native_interstitial_ad"), null);

        PPSNativeView nativeView = adRootView.findViewById(getViewId("interstitial_container"));
        // The transparency snapshot is taken here, before the ad is registered and before the
        // title, label and image are filled in.
        setClickArea(nativeView);
        nativeView.register(nativeAd);

        AppDownloadButton download = adRootView.findViewById(getViewId("interstitial_download"));
        ImageView close = adRootView.findViewById(getViewId("interstitial_close"));

        PPSLabelView title = adRootView.findViewById(getViewId("interstitial_title"));
        imgView = adRootView.findViewById(getViewId("interstitial_img"));
        TextView label = adRootView.findViewById(getViewId("interstitial_label"));
        PPSLabelView descView = adRootView.findViewById(getViewId("interstitial_desc"));

        Log.d(TAG, "nativeAd.getTitle() : " + nativeAd.getTitle() +
                "nativeAd.getLabel() : " + nativeAd.getLabel());
        title.setText(nativeAd.getTitle());
        label.setText(nativeAd.getLabel());
        UiHelper.loadImg(nativeAd.getImageInfos().get(0),imgView);

        // register reports whether the download button was bound to the ad; when it was not, the
        // button keeps its layout visibility and shows a fixed caption instead.
        if(nativeView.register(download)) {
            download.setVisibility(View.VISIBLE);
            download.refreshStatus();
        } else {
            download.setText("查看详情");
            download.refreshStatus();
        }

        if(adRootView != null) {

            // Closing through this button dismisses the dialog and reports the close; adClosed
            // also clears the dialog field.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    interstitialShowDialog.dismiss();
                    adClosed();
                    if (interstitialShowDialog != null) {
                        interstitialShowDialog = null;
                    }
               }
            });

            // An existing dialog is reused, and setContentView below replaces its content with the
            // newly inflated layout.
            if(interstitialShowDialog == null) {
                interstitialShowDialog = new Dialog(mActivity);
                interstitialShowDialog.setCancelable(false);
                // The title feature must be requested before any content is set, which is why it
                // is done only when the dialog is first built.
                interstitialShowDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent background, so only the inflated layout is visible.
                interstitialShowDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            Window window = interstitialShowDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width, in pixels, is the value pxToDp returns for 900, so it shrinks as screen
            // density grows.
            layoutParams.width = pxToDp(900);

            interstitialShowDialog.setContentView(adRootView);
            interstitialShowDialog.show();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The layout parameters are applied after the content is set and the dialog is shown,
            // which is when the new width is set on the window.
            interstitialShowDialog.getWindow().setAttributes(layoutParams);

            // Success is reported as soon as the dialog is shown, whether or not the user clicks
            // the ad.
            adShowSuccess();
        }
    }

    private void LoadingNetworkImage(String IconUrl){
        try {
            if (this.LoadingImage == null) {
                this.LoadingImage = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Drawable drawable = new BitmapDrawable(bitmap);
                        if(imgView != null)
                            imgView.setBackground(drawable);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
            }
            Picasso.with(mActivity).load(IconUrl).into(this.LoadingImage);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops touches on fully transparent pixels of the container from reaching the view's own
     * touch handling. The view is measured without constraints and laid out at that size, so its
     * drawing cache can be captured once; the listener then tests each ACTION_DOWN against that
     * fixed snapshot.
     */
    private void setClickArea(ViewGroup mView) {
        mView.setDrawingCacheEnabled(true);
        //更新view的请求尺寸
        mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //更新view的layout结构
        mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
        //获取view的绘制缓存快照
        final Bitmap bitmap =  mView.getDrawingCache();
        //为view添加触碰事件监听
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean ifFilter=false;//标志用户是否点在透明区域

                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        int x=(int) event.getX();
                        int y=(int) event.getY();

                        // A missing snapshot, or a touch outside its width or height, is never
                        // filtered.
                        if (bitmap != null && x < bitmap.getWidth() && y < bitmap.getHeight()) {
                            int pixel=bitmap.getPixel(x, y);
                            // A pixel value of 0 is fully transparent in ARGB; returning true then
                            // consumes the ACTION_DOWN, so the view's own touch handling does not
                            // receive it.
                            if(pixel==0){
                                Log.d(TAG,"透明区域");
                                ifFilter=true;
                            }else{
                                Log.d(TAG,"普通区域");
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only ACTION_DOWN can be filtered; every other event of the gesture returns
                // false.
                return ifFilter;
            }
        });
    }

    /**
     * getIdentifier searches the activity's own package by name and returns 0 when no such
     * resource exists.
     */
    private int getLayoutId(String layoutId) {
        return this.mActivity.getResources().getIdentifier(layoutId, "layout", this.mActivity.getPackageName());
    }

    private int getViewId(String viewId) {
        return this.mActivity.getResources().getIdentifier(viewId, "id", this.mActivity.getPackageName());
    }

    private int getStringId(String stringId) {
        return this.mActivity.getResources().getIdentifier(stringId, "string", this.mActivity.getPackageName());
    }

    private void setWindowBgColor(float alphaValue) {
        WindowManager.LayoutParams layoutParams = this.mActivity.getWindow().getAttributes();
        layoutParams.alpha = alphaValue;
        this.mActivity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public String getPlacementId() {
        // The placement reported here is appId, while the ad slot requested in loadAd is
        // interstitialId.
        return getGridParams().appId;
    }

    public String getInterstitialId(){
        return getGridParams().interstitialId;
    }

    @Override
    protected HuaweiInterstitialAdapter.GridParams newGridParams() {
        return new HuaweiInterstitialAdapter.GridParams();
    }

    /**
     * getParams reports appId as the placement.
     */
    public static class GridParams extends BaseAdapter.GridParams implements
            NonObfuscatable {
        public String appId;
        public String interstitialId;
        @Override
        protected String getParams() {
            return "placement="+appId;
        }
    }

    private void adLoadFailed() {
        Log.d(TAG, "huawei interstitial SDK onAdFailed");
        super.onAdLoadFailed(O7LoadStatus.OTHER);
    }

    /**
     * Clears the dialog field before reporting, so the next show creates a new dialog.
     */
    private void adShowFailed() {
        Log.d(TAG, "------huawei interstitial" + " onAdShowFail " );
        interstitialShowDialog = null;
        super.onAdShowFail();
    }

    private void adShowSuccess() {
        Log.d(TAG, "huawei interstitial onAdShow");
        super.onAdShowSuccess();
    }

    private void adReady() {
        Log.d(TAG, "huawei interstitial SDK onAdReady");
        super.onAdLoadSuccess();
    }

    private void adClicked() {
        Log.d(TAG, "huawei interstitial SDK onAdClick");
        super.onAdClicked();
    }

    /**
     * Drops the popup and dialog references, fires event -1112 on the bus, then reports a close
     * with false to the superclass.
     */
    private void adClosed() {
        Log.d(TAG, "huawei interstitial SDK onAdClose");
        if (null != this.popupWindow)
            this.popupWindow = null;
        this.interstitialShowDialog = null;
        EventBus.getInstance().fireEvent(-1112, this.popupWindow);
        super.onAdClosed(false);
    }

    @Override
    public void onEvent(int event, Object params) {
       // Events are ignored while no dialog is held. For -3, a showing dialog is dismissed, and
       // adClosed then drops the reference.
       if (interstitialShowDialog != null) {
            switch (event){
                case -3:
                    if(interstitialShowDialog.isShowing()) {
                        Log.d(TAG, "onStart");
                        interstitialShowDialog.dismiss();
                        adClosed();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Divides by screen density and adds 0.5 so the int cast rounds to the nearest value; for
     * example 900 at density 3.0 gives (int)(300 + 0.5) = 300, and at density 2.0 gives 450.
     */
    private int pxToDp(int px) {
        float scale = this.mActivity.getResources().getDisplayMetrics().density;
        return (int)(px / scale + 0.5F);
    }

    private int dpToPx(int dp) {
        float scale = this.mActivity.getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5F);
    }
}
