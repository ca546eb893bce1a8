/*
 * Shows a banner ad in a container that is laid over the whole activity window. setup attaches a
 * RelativeLayout to the decor view. Each fetch positions it, swaps in a new PPSBannerView for the
 * placement in the grid params and starts loading it while hidden. show makes the container
 * visible. The view's listener callbacks report load success, failure and close to the base
 * adapter. setup must run before fetch, show or ShowBanner do anything useful, since they rely on
 * mActivity and the container it creates.
 */
package com.ixtenix.talkingfriends.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.jinke.demand.AppAllocation;
import com.ixtenix.ads.adapters.BannerAdapter;
import com.ixtenix.ads.adapters.BaseAdapter;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7LoadStatus;
import com.ixtenix.funnetworks.util.NonObfuscatable;

/**
 * banner controller
 */
public class HuaweiBannerAdapter extends BannerAdapter<HuaweiBannerAdapter.GridParams> implements BannerAdListener {
    private static final String TAG = "LIBADS_" + HuaweiBannerAdapter.class.getName();
    
    private Activity mActivity;
    /**
     * The cast relies on the activity's decor view being a FrameLayout; its default child params
     * are MATCH_PARENT, which is what setOrdinaryX later resizes.
     */
    private FrameLayout activityFrameLayout = null;
    private RelativeLayout OrdinaryLayout;

    /**
     * Static, so it is shared by every instance: it becomes true in show and false on load failure
     * or close.
     */
    public static boolean isShowBanner = false;
    private PPSBannerView mPPSBannerView;

    public HuaweiBannerAdapter(Context context, String gridName, O7AdType o7AdType) {
        super(context, gridName, o7AdType);
        Log.d(TAG, "construct Huawei Banner adapter");
    }

    @Override
    public View getView() {
        // Returns a new, empty layout on each call, not the container that holds the banner.
        return new RelativeLayout(mActivity);
    }

    @Override
    public void setup(Activity activity) {
        super.setup(activity);
        Log.d(TAG, "Setup Huawei Banner");
        mActivity = activity;

        OrdinaryLayout = new RelativeLayout(activity);
        activityFrameLayout = (FrameLayout)mActivity.getWindow().getDecorView();
    	activityFrameLayout.addView(OrdinaryLayout);
    }

    @Override
    public void fetch(Activity activity) {
        Log.d(TAG, "fetch Huawei Bannerr");
        Log.e(TAG, "Start fetch jiumeng Banner");
        // Positioning comes first; the previous banner view, if any, is dropped by removeAllViews
        // below, so only one PPSBannerView lives in the container.
        setOrdinaryX();
        //***************** 华为sdk ************************************
        mPPSBannerView = new PPSBannerView(activity);
        
        mPPSBannerView.setBannerSize( BannerSize.BANNER);
        
        mPPSBannerView.setAdId(getPlacementId());
        mPPSBannerView.setAdListener(this);
        
        // Kept invisible while loading so a loaded ad does not appear until show is called.
        OrdinaryLayout.setVisibility(View.INVISIBLE);
        OrdinaryLayout.removeAllViews();
        OrdinaryLayout.addView(mPPSBannerView);
        
        mPPSBannerView.loadAd();
        //***************** 华为sdk ************************************

    }

    @Override
    public void show(Activity activity) {
        Log.d(TAG, "Let's show Banner");
        super.onAdShowSuccess();
        
        OrdinaryLayout.setVisibility(View.VISIBLE);
        
         
       isShowBanner = true;
    }
    
    /**
     * Posted to the UI thread; hiding also removes the banner view, so showing again afterwards
     * displays an empty container until the next fetch.
     */
    public void ShowBanner(final boolean isShow) {
    	if(mActivity != null && OrdinaryLayout != null){
	    	mActivity.runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                    if(isShow){
	                    	OrdinaryLayout.setVisibility(View.VISIBLE);
	                    }else{
	                    	OrdinaryLayout.removeAllViews();
	                    	OrdinaryLayout.setVisibility(View.GONE);
	                    }
	                }
	            });
    	}
    }
    
    /**
     * In landscape, for a 1920 px wide screen, the width becomes 921 px (48%) and x becomes 480 px
     * (25%), which roughly centres it; in portrait, only y moves down by the bang height.
     */
    private void setOrdinaryX(){
    	if (AppAllocation.Init(mActivity).GetScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
            int ScreenWidth = dm.widthPixels;

            OrdinaryLayout.getLayoutParams().width = (int) (ScreenWidth * 0.48);
            OrdinaryLayout.setX((int) (ScreenWidth * 0.25));
        }else{
        	OrdinaryLayout.setY(AppAllocation.Init(mActivity).GetPhoneBangHeight());
        }
    }

    @Override
    protected GridParams newGridParams() {
        return new GridParams();
    }

    /**
     * The bannerId field is the placement passed to the SDK, and getParams reports it as
     * "placement=" followed by the ID; appId is only exposed through getChannelId.
     */
    public static class GridParams extends BaseAdapter.GridParams implements NonObfuscatable {
        public String appId;
        public String bannerId;
        @Override
        protected String getParams() {
            return "placement=" + bannerId;
        }
    }

    @Override
    public String getPlacementId() {
    	Log.d(TAG, "getPlacementId :" + getGridParams().bannerId);
        return getGridParams().bannerId;
    }
    
    public String getChannelId() {
        return getGridParams().appId;
    }


    @Override
    public void onAdLoaded() {
        Log.d(TAG, "onAdLoaded");
        super.onAdLoadSuccess();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Every error code is reported to the base class as O7LoadStatus.OTHER; the code itself
        // only reaches the log.
        Log.d(TAG, "onAdFailedToLoad : "+errorCode);
        
        OrdinaryLayout.removeAllViews();
        OrdinaryLayout.setVisibility(View.INVISIBLE);
        mPPSBannerView  = null;
        
        super.onAdLoadFailed(O7LoadStatus.OTHER);
        
        isShowBanner = false;
    }

    @Override
    public void onAdClosed() {
        Log.d(TAG, "------广告手动关闭");
        
        // Unlike a load failure, closing leaves the container's visibility as it was and only
        // empties it.
        OrdinaryLayout.removeAllViews();
        mPPSBannerView  = null;
        
        isShowBanner = false;
        super.onAdClosed(false);
    }

}
