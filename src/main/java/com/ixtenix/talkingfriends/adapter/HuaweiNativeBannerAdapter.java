/*
 * Shows a Huawei native ad as a banner inside a container view laid over the activity's window,
 * and reports each load and show result to the banner base class through the o7 helper methods.
 * setup must run first: it stores the activity, registers for EventBus events and adds the
 * container to the decor view. fetch then loads ads for the placement id and checkAd keeps the
 * first ad for that placement. show inflates a layout by resource name, binds that ad and puts it
 * in the container. A pause event drops the kept ad, so a later show fails until a new fetch
 * succeeds.
 */
package com.ixtenix.talkingfriends.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.ixtenix.ads.adapters.BannerAdapter;
import com.ixtenix.ads.adapters.BaseAdapter;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7LoadStatus;
import com.ixtenix.funnetworks.util.NonObfuscatable;
import com.ixtenix.talkingfriends.event.EventBus;

import java.util.EventListener;
import java.util.List;
import java.util.Map;

public class HuaweiNativeBannerAdapter extends BannerAdapter<HuaweiNativeBannerAdapter.GridParams> implements EventListener, com.ixtenix.talkingfriends.event.EventListener {

    /**
     * Grid settings for this adapter: bannerId is the placement id used both to load ads and to
     * find them in the result, and getParams reports it as placement=<bannerId>.
     */
    public static class GridParams extends BaseAdapter.GridParams implements NonObfuscatable {
        public String appId;

        public String bannerId;

        @Override
        protected String getParams() {
            return "placement=" + bannerId;
        }

    }



    private static final String TAG = "LIBADS_" + HuaweiNativeBannerAdapter.class.getName();
    /**
     * Static, so every instance shares the activity from the latest setup call; getView and
     * ShowBanner do nothing until it is set.
     */
    private static Activity mActivity;
    private INativeAd nativeAd;
    /**
     * Ads returned for this placement by the last load, with nativeAd as their first entry; the
     * two are cleared together on pause or load failure.
     */
    private List<INativeAd> nativeAdList;
    private boolean isRefeshBanner;
    /**
     * Created in setup and reused for every shown ad; its children are replaced on each show.
     */
    private LinearLayout nativeAdContainer;

    public HuaweiNativeBannerAdapter(Context context, String gridName, O7AdType o7AdType) {
        super(context, gridName, o7AdType);
        Log.d(TAG, "construct native Banner adapter");
    }


    @Override
    public View getView() {
        // Returns a fresh, empty LinearLayout on each call, because the ad itself is drawn in
        // nativeAdContainer, not in this view.
        if(mActivity != null){
            return new LinearLayout(mActivity);
        }
        return null;
    }

    @Override
    public void setup(Activity activity) {
        super.setup(activity);
        Log.d(TAG, "Setup Banner");
        // Registers for ids -1, -4 and -2, but onEvent acts only on -1.
        EventBus.getInstance().addListener(-1, this);
        EventBus.getInstance().addListener(-4, this);
        EventBus.getInstance().addListener(-2, this);
        mActivity = activity;
        nativeAdContainer = new LinearLayout(activity);
        float density = mActivity.getResources().getDisplayMetrics().density;
        // 360 dp converted to pixels and rounded: at density 3.0 this is 360*3+0.5 = 1080.5, so
        // 1080 px, and the 190 dp margin below gives 570 px.
        int px = (int)(360 * density + 0.5f);
        Log.d(TAG, "px 像素"+px);
        int movePx = (int)(190 * density + 0.5f);
        Log.d(TAG, "movePx 像素"+movePx);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(px, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.leftMargin = movePx;
        nativeAdContainer.setLayoutParams(llp);
        // Adding the container to the decor view places it over the activity's content, outside
        // the activity's own layout.
        FrameLayout activityFrameLayout = (FrameLayout)mActivity.getWindow().getDecorView();
        activityFrameLayout.addView(nativeAdContainer);
    }

    @Override
    public void fetch(Activity activity) {
        Log.d(TAG, "Start fetch Huawei Banner");
        loadAd();
    }

    @Override
    public void show(Activity activity) {
        Log.d(TAG, "Let's show huawei Banner");
        // Only renders; it relies on an earlier successful fetch having set nativeAd.
        showBannerView();
    }
    /**
     * Runs on the UI thread; the container becomes visible only when isShow is true and
     * UiHelper.isViewCovered returns false, and it is set to GONE in every other case.
     */
    public void ShowBanner(final boolean isShow) {
        Log.d(TAG, "NativeBanner  ShowBanner " + isShow);
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isShow && !UiHelper.isViewCovered(nativeAdContainer)){
                        nativeAdContainer.setVisibility(View.VISIBLE);
                    }else {
                        nativeAdContainer.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * 加载广告
     */
    private void loadAd() {
        if (nativeAdContainer != null) {
            nativeAdContainer.removeAllViews();
        }
        // Kept invisible until showBannerView fills it and makes it visible.
        nativeAdContainer.setVisibility(View.INVISIBLE);
        NativeAdLoader adLoader = new NativeAdLoader(mActivity, new String[]{getPlacementId()});//入参上下文context和广告位id集合
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> map) {
                if (!checkAd(map)) {
                    Log.d(TAG, "NativeAdListener.onAdsLoaded, ad.size:" + ((map == null) ? null : map.size()));
                    o7AdLoadFailed();
                } else {
                    o7AdReady();
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.d(TAG, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
                o7AdLoadFailed();
            }
        };
        adLoader.setListener(adListener);
        // The listener above answers this request through o7AdReady or o7AdLoadFailed.
        adLoader.loadAds(Constans.DEVICE_TYPE, false);
    }

    /**
     * 检查广告
     * @param adMap
     * @return 广告是否有效
     */
    private boolean checkAd(Map<String, List<INativeAd>> adMap) {
        // A result that arrives after the activity is finishing or destroyed counts as a failed
        // load.
        if (mActivity.isDestroyed() || mActivity.isFinishing()) {
            Log.d(TAG, "checkAdMap failed");
            return false;
        }
        if (adMap == null || adMap.isEmpty()) {
            Log.d(TAG, "checkAdMap failed, ad.size:" + ((adMap == null) ? null : adMap.size()));
            return false;
        }
        // Only the list for this adapter's placement id is used; other keys in the map are
        // ignored.
        nativeAdList = adMap.get(getPlacementId());
        if (nativeAdList == null|| nativeAdList.isEmpty()) {
            return false;
        }
        nativeAd = nativeAdList.get(0);
        // nativeAd and nativeAdList are assigned before this test, so an ad rejected for having no
        // images still stays in those fields. An ad passes only with at least one image info,
        // since showBannerView loads image 0.
        return nativeAd != null && nativeAd.getImageInfos() != null && !nativeAd.getImageInfos().isEmpty();
    }

    /**
     * 展示广告
     */
    private void showBannerView() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mActivity);
        // Layout and view ids are looked up by resource name in the app's package, so these names
        // must match resources bundled with the app.
        View adRootView = mLayoutInflater.inflate(getLayoutId("native_banner_layout"), null);
        PPSNativeView nativeView = adRootView.findViewById(getViewId("ad_root_layout"));
        RelativeLayout adRootRllayout = adRootView.findViewById(getViewId("ad_root_Rllayout"));

        TextView title = adRootView.findViewById(getViewId("ad_title_tv"));
        ImageView imgView = adRootView.findViewById(getViewId("ad_img_iv"));
        AppDownloadButton downBtn = adRootView.findViewById(getViewId("ad_download_btn"));
        ImageView UnlikeImg =  adRootView.findViewById(getViewId("unlike_iv"));
        TextView label = adRootView.findViewById(getViewId("ad_label_tv"));//"广告"字样
        if(nativeAd == null){
            o7AdShowFail();
            Log.d(TAG, "展示失败");
            return;
        }
        title.setText(nativeAd.getTitle());
        label.setText(nativeAd.getLabel());
        // Registers the ad with the native view, then binds the download button separately; the
        // button is hidden when that binding returns false.
        nativeView.register(nativeAd);
        //给下载按钮设置app信息
        if (nativeView.register(downBtn)) {
            downBtn.setVisibility(View.VISIBLE);
            downBtn.refreshStatus();
        } else {
            downBtn.setVisibility(View.GONE);
        }
        UnlikeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing reports a close with no reward and empties the container, while the
                // ad fields stay set.
                o7AdClosed();
                nativeAdContainer.removeAllViews();
            }
        });
        //加载一张图片
        UiHelper.loadImg(nativeAd.getImageInfos().get(0), imgView);
        // Taken once the title, label and image view are filled, so the touch test sees them.
        setClickArea(nativeView);
        if (adRootView != null) {
            nativeAdContainer.removeAllViews();
            // Any earlier banner is removed first, so the container holds one ad view at a time.
            nativeAdContainer.addView(adRootView);
            nativeAdContainer.setVisibility(View.VISIBLE);
            o7AdShowSuccess();
        } else {

            //广告展示出现问题则一定要调用此方法
            o7AdShowFail();
        }
    }

    private int getLayoutId(String resName) {
        return mActivity.getResources().getIdentifier(resName, "layout", mActivity.getPackageName());
    }


    private int getViewId(String resName) {
        return mActivity.getResources().getIdentifier(resName, "id", mActivity.getPackageName());
    }

    @Override
    public String getPlacementId() {
        return getGridParams().bannerId;
    }

    public String getChannelId(){
        return getGridParams().appId;
    }
    @Override
    protected GridParams newGridParams() {
        return new GridParams();
    }

    @Override
    public void onEvent(int eventId, Object eventData) {
        switch (eventId) {
            case -1: {
                Log.d(TAG, "onEvent: onPause");
                // A clicked ad is removed from the screen when the app pauses; an unclicked one
                // stays visible.
                if (nativeAd!=null&&nativeAd.isClicked()) {
                    if (null != nativeAdContainer) {
                        nativeAdContainer.removeAllViews();
                    }
                }
                //当前app进入后台，清除当前广告数据
                if (nativeAdList != null && nativeAd != null) {
                    // Runs only when both fields are set; afterwards nativeAd is null, so show
                    // reports a failure until a new fetch succeeds.
                    nativeAdList.clear();
                    nativeAdList = null;
                    nativeAd = null;
                }
            }
            break;
            default:
                break;
        }
    }

    private void o7AdLoadFailed() {
        Log.d(TAG, " Banner SDK onAdFailed");
        // Reports failure with status OTHER, then drops the kept ad and empties and hides the
        // container.
        super.onAdLoadFailed(O7LoadStatus.OTHER);
        if (nativeAdList != null && nativeAd != null) {
            nativeAdList.clear();
            nativeAdList = null;
            nativeAd = null;
        }

        if (nativeAdContainer != null) {
            nativeAdContainer.removeAllViews();
            nativeAdContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void o7AdShowSuccess() {
        Log.d(TAG, " Banner onAdShow");
        super.onAdShowSuccess();


    }

    private void o7AdReady() {
        Log.d(TAG, " Banner SDK onAdReady");
        super.onAdLoadSuccess();
    }

    private void o7AdClicked() {
        Log.d(TAG, " Banner SDK onAdClick");
        super.onAdClicked();
    }

    private void o7AdClosed() {
        Log.d(TAG, " Banner SDK onAdClose");
        super.onAdClosed(false);
    }

    private void o7AdShowFail() {
        Log.d(TAG, " Banner o7AdShowFail");
        // The container is emptied before the base class hears of the failure.
        if (nativeAdContainer != null) {
            nativeAdContainer.removeAllViews();
        }
        super.onAdShowFail();

    }

    public float getScreenHeight(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    // 透明像素上的按下事件被拦截，其余点击照常传递
    private void setClickArea(ViewGroup view)
    {
        view.setDrawingCacheEnabled(true);
        // UNSPECIFIED lets the view take the size its content asks for, and the layout at (0,0)
        // gives it that size, so the drawing cache has something to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        // Captured once here, so later changes to the view are not seen by the touch test.
        final Bitmap bitmap = view.getDrawingCache();//DrawingCach 绘画缓存
        view.setOnTouchListener(new View.OnTouchListener()//setOnTouchListener 为视图安排一个触 侦听器
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)//点击事件 事件其实就是MotionEvent对象
            {
                boolean flag = false;
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    try
                    {
                        int x = (int)event.getX();
                        int y = (int)event.getY();
                        // Only upper bounds are tested; a negative coordinate makes getPixel
                        // throw, and the catch below then leaves flag false.
                        if(bitmap != null&&x<bitmap.getWidth()&&y<bitmap.getHeight())
                        {
                            int pixel = bitmap.getPixel(x, y);
                            // Only a pixel equal to Color.TRANSPARENT, whose bits are all 0,
                            // counts; a pixel with alpha 0 but other bits set does not.
                            if(pixel == Color.TRANSPARENT)//TRANSPARENT：透明的颜色值
                            {
                                Log.d(TAG,"透明区域");
                                flag = true;
                            }else{
                                Log.d(TAG,"普通区域");
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // Returning true consumes the down event, so the view gets no click; false passes
                // it on. Events other than ACTION_DOWN always return false.
                return flag;
            }
        });
    }
}
