/*
 * Hosts the Unity player as the app's only Android activity and connects it to O7SDK ads, billing
 * and push events. onCreate builds the Unity view, hides the banner frame, creates the SDK, the ad
 * objects and the managers, and only then attaches callbacks and EventBus listeners. That order
 * matters because the listeners are given the managers that were just created. Lifecycle, input,
 * focus and configuration callbacks are forwarded to UnityPlayer and O7SDK, and the superclass
 * also broadcasts each lifecycle step on EventBus. onEvent turns selected EventBus codes into
 * manager calls or UnitySendMessage calls.
 */
package com.ixtenix.talkingtomcandyrun;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7BannerAd;
import com.ixtenix.ads.interfaces.O7FullpageAd;
import com.ixtenix.funnetworks.FunNetworks;
import com.ixtenix.funnetworks.util.Logger;
import com.ixtenix.funnetworks.util.Util;
import com.ixtenix.o7sdk.O7SDK;
import com.ixtenix.talkingfriends.ActivityCallbacks;
import com.ixtenix.talkingfriends.billing.PurchaseManager;
import com.ixtenix.talkingfriends.billing.PurchaseStateChangeData;
import com.ixtenix.talkingfriends.event.ActivityResult;
import com.ixtenix.talkingfriends.event.EventBus;
import com.ixtenix.talkingfriends.event.EventListener;
import com.ixtenix.talkingfriends.jinke.LimitUtils;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Main activity class.
 * Contains the entry point of the app and the Android lifecycle methods
 *  onCreate()
 *  onResume()
 *  onPause()
 *  onDestroy()
 *
 */
public class MainActivity extends NativeJava implements EventListener
{
    /**
     * Set once in onCreate, then logged and passed to LimitUtils.init.
     */
    public String Vendor_name;
    // Variable that will hold a singleton instance of the MainActivity
	public static MainActivity instance;
    public String lastScreenId = "HomeScreen";
    private O7SDKCrossPromoManager o7SDKCrossPromoManager;
    /**
     * Created in initializeAds and used as the callback for all three ad kinds; it is also the
     * null guard in checkIfInterstitialWillBeShown.
     */
    private O7SDKAdsManager o7SDKAdsManager;
    public O7SDKPurchaseManager o7SDKPurchaseManager;
	public O7SDKUserStateManager o7SDKUserStateManager;
    /**
     * Ad objects are taken from O7SDK in initializeAds, and each gets its callbacks in
     * setUpEventListeners.
     */
    private O7BannerAd bannerAds;
    private O7FullpageAd interstitialAds;
    private O7FullpageAd rewardedAds;
	public static String TAG = "Playsoft";

	// Declaration of the FrameLayout views for Banner and Unity (banner_layout is NativeJava's)

    public FrameLayout unity_layout;
	
	// variable used to hold a reference to the main UnityPlayer instance
	public UnityPlayer mUnityPlayer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);

        PlaysoftApplication.getTopExceptionHandler().checkAndShowStackTrace(this);

        // Assigned before any SDK setup, so code reached during that setup can already use it;
        // onEvent reaches the purchase manager through it.
        instance = this;
        // Start time for the startup duration that is logged once setUpSdk returns.
        long t_start = System.currentTimeMillis();

		// Each test compares two constant strings, so the same branch is taken on every run.
		if("huawei".equals("oppo")){
			Vendor_name = "oppo";
		}else if("huawei".equals("xiaomi")){
			Vendor_name = "xiaomi";
		}else if("huawei".equals("huawei")){
			Vendor_name = "huawei";
		}else if("huawei".equals("vivo")){
			Vendor_name = "vivo";
		}
		Log.d("Vendor_name", Vendor_name);

		LimitUtils.getInstance().init(this,Vendor_name);
		Logger.toggleWritableLogger(getApplicationContext(), false);

		Logger.debug(TAG, "ON CREATE Init");

        // Applied now and again on every system UI visibility change, so bars that the user
        // reveals are hidden again.
        enableImmersiveMode();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener(){
            @Override
            public void onSystemUiVisibilityChange(int vis) {
                enableImmersiveMode();
            }
        });

		// Set the content view
        setContentView(R.layout.activity_main);

        // Give the window surface back to the view hierarchy
        getWindow().takeSurface(null);

        // Order: the Unity view is built first, then the banner frame is found and hidden, then
        // the SDK and ads are set up.
        setupUnityView();

        setupBannerView();
        setUpSdk();

        Logger.debug("TIMING", "startup time ms: " + (System.currentTimeMillis()-t_start));

        // isFirstRun defaults to true, so ad tracking is enabled only on the first launch; commit
        // stores the flag synchronously before startup continues.
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        if(prefs.getBoolean("isFirstRun", true))
        {
            O7SDK.setAdTrackingEnabledStatus(this, true);
            prefs.edit().putBoolean("isFirstRun", false).commit();
        }

        if("huawei".equals("amazon"))
        {
            ((EventListener) O7SDK.getIapManager()).onEvent(-1, null);
        }
	}
		
   //  Reports an ad show failure when no new activity was started within three seconds
    public void checkIfInterstitialWillBeShown(final String providerName, final O7AdType o7AdType)
    {
        // Does nothing until initializeAds has created the ads manager.
        if (o7SDKAdsManager == null) return;

        final ActivityCallbacks activityCallbacks = ActivityCallbacks.create();
        // Registered before the delay starts, so any activity opened in the next 3000 ms is
        // recorded.
        ActivityCallbacks.register(this, activityCallbacks);
        // Handler() binds to the calling thread's Looper, so this method must be called from a
        // thread that has one.
        new Handler().postDelayed(new Runnable(){

            public void run()
            {
                // Unregistered first, so the callbacks object is detached whether or not a failure
                // is reported.
                ActivityCallbacks.unregister(MainActivity.this, activityCallbacks);
                boolean isNewActivityStarted = activityCallbacks.isNewActivityStarted();
                Logger.debug("ActivityCallbacks", "Interstitial/Video was shown: " + isNewActivityStarted);

                if(!isNewActivityStarted && o7SDKAdsManager != null)
                {
                    // onAdShowFail runs on the UI thread, and only if the manager still exists.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            o7SDKAdsManager.onAdShowFail(o7AdType);
                        }
                    });
                }
            }

        }, 3000);
    }
	
	//
	// Forwarding, registering and deregistering methods for the SDK -----------BEGINS------------
	//
	
	/**
	 * Creates and initializes the SDK, the ads and the event listeners.
	 */
	void setUpSdk()
	{
        O7SDK.setEnableLogs(true);

        o7SDKCrossPromoManager = new O7SDKCrossPromoManager();
        // The cross-promo manager is given to O7SDK.onCreate before any ads are requested from
        // O7SDK.
        O7SDK.onCreate(this, o7SDKCrossPromoManager, "TalkingTomCandyRun");

        // The debug action switches to the UI thread and opens Preferences from
        // UnityPlayer.currentActivity.
        O7SDK.setDebugButtonAction(new Runnable()
        {
            @Override
            public void run()
            {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent preferenceActivity = new Intent(UnityPlayer.currentActivity , Preferences.class);
                        UnityPlayer.currentActivity.startActivity(preferenceActivity);
                    }
                });
            }
        });
        // Must run before setUpEventListeners, which passes the managers created here as
        // callbacks; in the reverse order those callbacks would be null.
        initializeAds();
        Logger.debug(TAG, "ON Fetch UID:" + FunNetworks.getUDID());

        setUpEventListeners();
	}

    private void setupBannerView()
    {
        // Get Banner Layout and hide it initially.
        banner_layout = (FrameLayout) this.findViewById(R.id.layout_banner);
        banner_layout.setVisibility(View.GONE);
    }

    public void bringBannerForward() {
        // Raises the banner frame above its siblings, shows it, and queues a redraw.
        banner_layout.bringToFront();
        banner_layout.setVisibility(View.VISIBLE);
        banner_layout.postInvalidate();
    }

    private void setupUnityView()
    {
        try
        {
            mUnityPlayer = new UnityPlayer(this);
        }
        catch (Throwable eThr)
        {
        }
        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
        // hide_status_bar defaults to true when Unity's settings lack it, which gives a fullscreen
        // window.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        unity_layout = (FrameLayout) this.findViewById(R.id.frame_layout);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 places the Unity view beneath any other children of frame_layout.
        unity_layout.addView(mUnityPlayer.getView(), 0, frameLayoutParams);
        mUnityPlayer.requestFocus();
        // The player is resumed here as well as in onResume.
        mUnityPlayer.resume();
    }


    private void initializeAds()
    {
        interstitialAds = O7SDK.getInterstitials();
        rewardedAds = O7SDK.getRewardedVideos();
        bannerAds = O7SDK.getBanners();
        o7SDKAdsManager = new O7SDKAdsManager();
        o7SDKPurchaseManager = new O7SDKPurchaseManager();
        o7SDKUserStateManager = new O7SDKUserStateManager();
    }

    private void setUpEventListeners()
    {
        //Ads Managers
        interstitialAds.setCallback(o7SDKAdsManager);
        rewardedAds.setCallback(o7SDKAdsManager);
        bannerAds.setCallback(o7SDKAdsManager);
        // Interstitials and rewarded videos also get the soft callback; banners get only the main
        // one.
        interstitialAds.setSoftCallback(o7SDKAdsManager);
        rewardedAds.setSoftCallback(o7SDKAdsManager);


        // Fetch the rewarded video
        rewardedAds.fetch(this);

        EventBus.getInstance().addListener(-200, this);   // billing becomes available
        EventBus.getInstance().addListener(-202, this);   // billing purchase state change
        EventBus.getInstance().addListener(-205, this);   // billing receipt data
        EventBus.getInstance().addListener(-203, this);   // billing verify IAP result
        EventBus.getInstance().addListener(-204, this);   // billing verify IAP result log event
        EventBus.getInstance().addListener(-1100, this);  // backend configuration response ready
        EventBus.getInstance().addListener(-1101,  this); // backend configuration response error
        EventBus.getInstance().addListener(-900,  this);  // subscribed to push
        EventBus.getInstance().addListener(-901,  this);  // unsubscribed to push
    }



	void getGridURL()
	{
		// Each call creates a new two-thread pool that runs one task 10 seconds later; the task
		// logs the grid URL from FunNetworks.
		ScheduledThreadPoolExecutor execs = new ScheduledThreadPoolExecutor(2);
		
		Runnable r = new Runnable()
		{
			@Override
			public void run()
			{
				Logger.debug(TAG, "Calling getURL");
				Logger.debug(TAG, FunNetworks.getGridUrl(MainActivity.instance));
			}
		};
		
		execs.schedule(r, 10, TimeUnit.SECONDS);
		// The delayed run still happens after shutdown, and then the pool's threads end.
		execs.shutdown();
	}

	// Forward activity result from onActivityResult method call to O7SDK
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The ActivityResult object is constructed and not stored.
		new ActivityResult(requestCode, resultCode, data);
		O7SDK.onActivityResult(this, requestCode, resultCode, data);
	}
	
    @Override
    public void onWindowFocusChanged (boolean hasFocus)
    {
    	Logger.debug("hasFocus = " + hasFocus);
    	
    	super.onWindowFocusChanged(hasFocus);
        // Guarded here, unlike the configuration and motion forwarding below.
        if(mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        // The boolean from injectEvent is returned as this activity's handled result.
        return mUnityPlayer.injectEvent(event);
    }

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mUnityPlayer.injectEvent(ev);
	}
	
    @Override 
    protected void onResume() {
    	Logger.debug(TAG, "onResume");
    	// Forward onResume to the O7SDK
    	super.onResume();
		LimitUtils.getInstance().onResume();
        O7SDK.onResume(this);
        if (mUnityPlayer != null) {
            mUnityPlayer.resume();
        }

        // Show Banner
        O7SDKHandler.showBanner();

        enableImmersiveMode();

        // The flag is written synchronously with commit, using UnityPlayer.currentActivity as the
        // context; onPause and onDestroy set it back to false.
        PreferenceManager.getDefaultSharedPreferences(UnityPlayer.currentActivity).edit().putBoolean("isAppForeground", true).commit();
    }

    @Override
    protected void onPause()
    {
        Logger.debug(TAG, "onPause");
        // Unity pauses before the superclass fires EventBus event -2 and calls LimitUtils.onPause,
        // which the next lines call again.
        if(mUnityPlayer != null) {
            mUnityPlayer.pause();
        }
    	// Forward onPause to the O7SDK
        super.onPause();
		LimitUtils.getInstance().onPause();
        O7SDK.onPause(this);

        PreferenceManager.getDefaultSharedPreferences(UnityPlayer.currentActivity).edit().putBoolean("isAppForeground", false).commit();
    }

    @Override
    protected void onDestroy()
    {
        Logger.debug(TAG, "onDestroy");
        // Unity quits before super.onDestroy fires EventBus event -6 and before O7SDK.onDestroy
        // runs.
        mUnityPlayer.quit();

        Logger.debug(TAG, "mUnityPlayer quit");
    	// Forward onDestroy to the O7SDK
        super.onDestroy();
        O7SDK.onDestroy();

        PreferenceManager.getDefaultSharedPreferences(UnityPlayer.currentActivity).edit().putBoolean("isAppForeground", false).commit();
    }
    
	//For the BACK button
	@Override
    public void onBackPressed()
    {
		// O7SDK gets the back press first; only when it returns false does Unity receive a
		// synthetic key-down followed by a key-up.
		boolean handled = O7SDK.onBackPressed();
		if(!handled && mUnityPlayer != null)
		{
	     	mUnityPlayer.injectEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	     	mUnityPlayer.injectEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
	}
	
	public void HideUnityView(Boolean isBannerShow)
	{
		// false brings the Unity frame to the front and shows it; true makes it INVISIBLE, so it
		// keeps its layout space. For example, HideUnityView(true) hides Unity. A null Boolean
		// throws on unboxing.
		if (isBannerShow == false)//Show Us
		{
            unity_layout.bringToFront();
            unity_layout.setVisibility(View.VISIBLE);
            unity_layout.postInvalidate();
		}
		else//Hide US
		{
            unity_layout.setVisibility(View.INVISIBLE);
            unity_layout.postInvalidate();
		}
		
	}
	
	protected void enableImmersiveMode()
    {
        // Below API 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 19)
        {
            Util.enableImmersiveMode(MainActivity.this);

            // Translucent navigation and status bars (Android 4.4+)
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
        }
    }

    @Override
    public void onEvent(int event, Object data)
    {
        Logger.debug("EventBus", "Event is " + event);

        // The codes match those registered in setUpEventListeners, plus -1200; cases with no work
        // only log.
        switch(event)
        {
            case -900:
                Logger.debug("EventBus", "SUBSCRIBED_TO_PUSH");
                O7SDKPushNotificationManager.subscribedToPushNotifications();
                break;

            case -901:
                Logger.debug("EventBus", "UNSUBSCRIBED_TO_PUSH");
                O7SDKPushNotificationManager.unSubscribedToPushNotifications();
                break;

            case -1100:

                Logger.debug("EventBus", "BACKEND_CONFIGURATION_RESPONSE_READY");

                Logger.debug("==MISC==", "getInitialInterstitialTimeout " + O7SDK.getInitialInterstitialTimeout());
                Logger.debug("==MISC==", "getRewardedClipsCaps " + O7SDK.getRewardedClipsCaps());
                Logger.debug("==MISC==", "getUpdateBanner " + O7SDK.getUpdateBanner());

                // Always sends "true" to Unity once the backend configuration is ready.
                boolean gridDownloaded = true;
                UnityPlayer.UnitySendMessage(Constants.O7SDKMarshalingManager, "SDKManager_O7GridIsDownloaded", Boolean.toString(gridDownloaded));
                break;

            case -1101:

                Logger.debug("EventBus", "BACKEND_CONFIGURATION_RESPONSE_ERROR");
                break;

            case -1200:
                Logger.debug("EventBus", "AGEGATE_STATE_CHANGED");
                // data.toString() requires data to be non-null.
                UnityPlayer.UnitySendMessage(Constants.O7SDKMarshalingGateManager, "O7SDKGateManager_o7SDKAgeGateStatusChanged", data.toString());
                break;

            case -204:
                Logger.debug("EventBus", "BILLING_VERIFY_IAP_RESULT_LOG_EVENT");
                break;

            case -203:
                Logger.debug("EventBus", "BILLING_VERIFY_IAP_RESULT");
                break;

            case -205:
                Logger.debug("EventBus", "BILLING_RECEIPT_DATA");
                break;

            case -202:
                Logger.debug("EventBus", "BILLING_PURCHASE_STATE_CHANGE " + data);

                // data must be a PurchaseStateChangeData; any other type throws
                // ClassCastException.
                PurchaseManager.PurchaseState purchaseState = ((PurchaseStateChangeData) data).getPurchaseState();

                switch (purchaseState)
                {
                    case PURCHASED:

                        instance.o7SDKPurchaseManager.purchaseSucceeded((PurchaseStateChangeData) data);
						// The payment of 1 is added only when ChinaAdLimit exists and its
						// PackageName contains the checked suffix.
						if (ChinaAdLimit.getInstance() != null && ChinaAdLimit.getInstance().PackageName.contains(".vivo")) {
							ChinaAdLimit.getInstance().setAddPayMoney(1);
						}
						break;

                    // ERROR and CANCELED share one failure path that reports the item id and the
                    // state; any other state does nothing.
                    case ERROR:
                    case CANCELED:

                        PurchaseStateChangeData purchaseStateChangeData = (PurchaseStateChangeData) data;
                        instance.o7SDKPurchaseManager.purchaseFailed(purchaseStateChangeData.getItemId(), purchaseStateChangeData.getPurchaseState());

                        break;
                }
                break;

            case -200:
                Logger.debug("EventBus", "BILLING_BECOMES_AVAILABLE");
                instance.o7SDKPurchaseManager.iapBillingBecomesAvailable();

                break;
        }
    }

    /**
     * This override and the ones below only delegate; NativeJava fires the matching EventBus
     * events.
     */
    @Override
    protected void onStart() {
        super.onStart();  // Always call the superclass method first
    }
    @Override
    protected void onStop() {
        super.onStop();  // Always call the superclass method first

        // Activity being stopped
    }

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}

    @Override
    protected void onRestart()
    {
        super.onRestart();  // Always call the superclass method first
        // Activity being restarted from stopped state
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
