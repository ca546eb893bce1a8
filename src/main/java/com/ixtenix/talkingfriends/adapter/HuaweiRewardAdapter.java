/*
 * Loads and plays a Huawei rewarded video for one placement and reports load, show and close
 * results to the full-page base class. setup builds the loader and registers this object as its
 * listener, so it must run before fetch. onAdsLoaded keeps a loaded ad and show plays it with this
 * object as the status listener. show clears the reward flag, onAdCompleted sets it, and
 * onAdClosed passes it on.
 */
package com.ixtenix.talkingfriends.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.openalliance.ad.inter.IRewardAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.INonwifiActionListener;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.ixtenix.ads.adapters.BaseAdapter;
import com.ixtenix.ads.adapters.FullpageAdapter;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7LoadStatus;
import com.ixtenix.funnetworks.util.NonObfuscatable;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class HuaweiRewardAdapter extends FullpageAdapter<HuaweiRewardAdapter.GridParams> implements RewardAdListener, IRewardAdStatusListener, INonwifiActionListener {
    private final String TAG = "LIBADS_" + HuaweiRewardAdapter.class.getName();

    /**
     * rewardedId is the placement id; getParams reports it as placement=<rewardedId>.
     */
    public static class GridParams extends BaseAdapter.GridParams implements NonObfuscatable {
        public String appId;

        public String rewardedId;

        @Override
        protected String getParams() {
            return "placement=" + rewardedId;
        }
    }

    private Activity mActivity;
    private IRewardAdLoader adLoader;
    private IRewardAd mRewardVideoAd;
    /**
     * Set only by onAdCompleted and reset at the start of each show, so a close reports a reward
     * only for a video that played to the end.
     */
    private boolean shouldReward;

    public HuaweiRewardAdapter(Context context, String gridName, O7AdType o7AdType) {
        super(context, gridName, o7AdType);
        Log.d(TAG, "construct Huawei video reward adapter");
    }

    @Override
    public void setup(Activity activity) {
        super.setup(activity);
        mActivity = activity;
        initData(activity);
        Log.i(TAG, "Setup Reward AD adapter");
    }


    /**
     * 初始化广告加载对象
     */
    private void initData(Activity activity) {
        Log.d(TAG, "getPlacementId:" + getPlacementId());
        // The placement id is fixed into the loader here, so a placement changed later is only
        // used once setup runs again.
        adLoader = new RewardAdLoader(activity, new String[]{getPlacementId()});
        adLoader.setListener(this);
    }

    @Override
    public void fetch(Activity activity) {
        Log.i(TAG, "Start fetch Huawei Reward");
        // Requires setup to have run, since adLoader is only created there.
        adLoader.loadAds(Constans.DEVICE_TYPE, false);
    }

    @Override
    public String getPlacementId() {
        return getGridParams().rewardedId;
    }

    @Override
    protected GridParams newGridParams() {
        return new GridParams();
    }

    @Override
    public void show(Activity activity) {
        Log.d(TAG, "Show Huawei Reward");
        shouldReward = false;
        // Validity and expiry are checked again here, so an ad that expired after loading reports
        // a show failure instead of playing.
        if (mRewardVideoAd != null && mRewardVideoAd.isValid() && !mRewardVideoAd.isExpired()) {
            // This object receives the playback callbacks, which drive shouldReward and the close
            // report.
            mRewardVideoAd.show(mActivity, this);
        } else {
            Log.e(TAG, "----------激励广告获取类,广告无效");
            super.onAdShowFail();
        }
    }


    @Override
    public void onAdsLoaded(Map<String, List<IRewardAd>> ads) {
        Log.d(TAG, "onAdsLoaded, ads.size:" + (ads == null ? null : ads.size()));
        if (ads != null && !ads.isEmpty()) {
            Collection<String> rewardAdIds = ads.keySet();
            if (rewardAdIds != null && !rewardAdIds.isEmpty()) {
                // Each key is handled in turn and reports its own success or failure;
                // mRewardVideoAd ends up holding the first ad of the last non-empty list.
                for (String adId : rewardAdIds) {
                    List<IRewardAd> rewardAdList = ads.get(adId);
                    if (rewardAdList != null && rewardAdList.isEmpty() == false) {
                        mRewardVideoAd = rewardAdList.get(0);
                        Log.d(TAG, "onAdsLoaded RewardVideoAd Object");
                        if (mRewardVideoAd != null && mRewardVideoAd.isValid() && !mRewardVideoAd.isExpired()) {
                            super.onAdLoadSuccess();
                        } else {
                            Log.e(TAG, "----------激励广告获取类,广告无效");
                            // Every empty or invalid case goes through onAdFailed with -1, so it
                            // reaches the base class as a load failure with status OTHER.
                            onAdFailed(-1);
                        }
                    } else {
                        Log.e(TAG, "-----激励广告获取类,rewardAdList 为空");
                        onAdFailed(-1);
                    }
                }
            } else {
                Log.e(TAG, "-----激励广告获取类,rewardAdIds 为空");
                onAdFailed(-1);
            }
        } else {
            Log.e(TAG, "-----激励广告获取类,ads 为空");
            onAdFailed(-1);
        }

    }

    @Override
    public void onAdFailed(int errorCode) {
        Log.e(TAG, "fail to load ad, errorCode is:" + errorCode);
        super.onAdLoadFailed(O7LoadStatus.OTHER);
    }

    @Override
    public boolean onVideoPlay(long l) {
        return false;
    }

    @Override
    public void onAdShown() {
        Log.d(TAG, "Huawei reward onAdShown");
        if (!mActivity.getPackageName().startsWith("com.ixtenix.talkingtomcandyrun") && !mActivity.getPackageName().startsWith("com.ixtenix.talkingtomcandyrun")) {
        }
    }

    @Override
    public void onAdClicked() {
        Log.d(TAG, "Huawei reward onAdClicked");
    }

    @Override
    public void onAdCompleted() {
        Log.d(TAG, "Huawei reward onAdCompleted");
        shouldReward = true;
    }

    @Override
    public void onAdClosed() {
        Log.d(TAG, "Huawei reward onAdClosed shouldReward：" + shouldReward);
        // The close result reaches the base class from here, whether or not onRewarded fired,
        // with the reward flag that onAdCompleted set.
        super.onAdClosed(shouldReward);
    }

    @Override
    public void onRewarded() {
        Log.d(TAG, "Huawei reward onRewarded shouldReward：" + shouldReward);
    }

    @Override
    public void onAdError(int errorCode, int errorMsg) {
        Log.d(TAG, "Huawei reward onAdError, errorCode:" + errorCode + " errorMsg:" + errorMsg);
        // An error from the status listener is reported to the base class as a load failure with
        // status OTHER.
        super.onAdLoadFailed(O7LoadStatus.OTHER);
    }

    @Override
    public boolean onAppDownload(AppInfo appInfo, long l) {
        return false;
    }
}
