/*
 * Static entry point that the game calls through its activity lifecycle. onCreate must come first:
 * it stores the activity and application context, starts the grid download, sets up the ad
 * objects, creates the interstitial manager, event tracker and billing, and listens for purchases.
 * The paying-user flag and the ad tracking setting live in the SDK's own prefs. Grid settings are
 * parsed fresh from the grid text on every getter call.
 */
package com.ixtenix.o7sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.ixtenix.ads.O7Ads;
import com.ixtenix.ads.interfaces.O7BannerAd;
import com.ixtenix.ads.interfaces.O7FullpageAd;
import com.ixtenix.o7sdk.interstitials.InterstitialManager;
import com.ixtenix.talkingfriends.billing.PurchaseManager;
import com.ixtenix.talkingfriends.billing.PurchaseStateChangeData;
import com.ixtenix.talkingfriends.billing.impl.PurchaseManagerImpl;
import com.ixtenix.talkingfriends.event.EventBus;
import com.ixtenix.talkingfriends.event.EventListener;
import com.ixtenix.talkingfriends.jinke.LimitUtils;
import com.ixtenix.talkingtomcandyrun.O7SDKCrossPromoManager;

import org.json.JSONObject;

import java.io.File;

/**
 * Static facade that starts the grid, ads, interstitial pacing, event tracking and billing, and
 * answers the game's questions about them.
 */
public class O7SDK {
    private static final String TAG = "O7SDK";
    private static final String PREFS = "O7SDK";

    /**
     * Controls log() only; errors are logged whatever its value.
     */
    private static boolean logsEnabled;
    private static Context appContext;
    /**
     * The current activity: replaced on resume and cleared on destroy. OpenAndroidAuthority needs
     * it to be set.
     */
    private static Activity activity;
    private static InterstitialManager interstitialManager;
    private static O7Events events;
    private static PurchaseManager iapManager;
    private static Runnable debugButtonAction;

    // One instance, so a second onCreate does not register a second listener.
    private static final EventListener purchaseListener = new EventListener() {
        @Override
        public void onEvent(int id, Object data) {
            // Only a purchase that reaches PURCHASED counts; other states and other event data are
            // ignored.
            if (data instanceof PurchaseStateChangeData
                    && ((PurchaseStateChangeData) data).getPurchaseState() == PurchaseManager.PurchaseState.PURCHASED) {
                log("paying user");
                // commit writes to storage at once, so getIsPayingUser sees the flag from then on.
                appContext.getSharedPreferences(PREFS, 0).edit().putBoolean("isPayingUser", true).commit();
                if (interstitialManager != null) {
                    interstitialManager.disableForPayingUser();
                }
            }
        }
    };

    public static void setEnableLogs(boolean enable) {
        logsEnabled = enable;
    }

    private static void log(String msg) {
        if (logsEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void onCreate(Activity act, O7SDKCrossPromoManager crossPromoManager, String appName) {
        log("onCreate " + appName);
        activity = act;
        appContext = act.getApplicationContext();
        // The grid download runs in the background, so the ad setup that follows may still read
        // the earlier kept grid or the bundled one.
        GridHelper.getInstance().init(act);
        // Each ad object forgets its loaded adapter, and its adapters are set up for this
        // activity.
        O7Ads.setup(act);
        // Every onCreate creates a new manager and event tracker, replacing any earlier ones.
        interstitialManager = new InterstitialManager();
        interstitialManager.initialize(act);
        events = new O7Events(act);
        // Billing is native (BuildConfig.USE_NATIVE_BILLING).
        iapManager = new PurchaseManagerImpl(act, EventBus.getInstance());
        // The listener is registered for event -202 on the shared bus and filters what it
        // receives.
        EventBus.getInstance().addListener(-202, purchaseListener);
    }

    public static void setDebugButtonAction(Runnable action) {
        debugButtonAction = action;
    }

    public static O7FullpageAd getInterstitials() {
        return O7Ads.getInterstitials();
    }

    public static O7FullpageAd getRewardedVideos() {
        return O7Ads.getRewardedVideos();
    }

    public static O7BannerAd getBanners() {
        return O7Ads.getBanners();
    }

    public static PurchaseManager getIapManager() {
        return iapManager;
    }

    /**
     * Returns false before onCreate, because no context is known yet.
     */
    public static boolean getIsPayingUser() {
        return appContext != null && appContext.getSharedPreferences(PREFS, 0).getBoolean("isPayingUser", false);
    }

    /**
     * Stored under adTrackingEnabled in the SDK prefs; commit writes it at once.
     */
    public static void setAdTrackingEnabledStatus(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, 0).edit().putBoolean("adTrackingEnabled", enabled).commit();
    }

    /** The caller has already fired -9 through new ActivityResult(...); nothing is fired here. */
    public static void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    /**
     * Resume stores the activity again, since onDestroy may have cleared it.
     */
    public static void onResume(Activity act) {
        activity = act;
        if (interstitialManager != null) {
            interstitialManager.onResume(act);
        }
    }

    public static void onPause(Activity act) {
        if (interstitialManager != null) {
            interstitialManager.onPause(act);
        }
    }

    /**
     * Only the activity is dropped; the ad objects, managers and listener stay in place.
     */
    public static void onDestroy() {
        log("onDestroy");
        activity = null;
    }

    /** True when the SDK used the back key; it has no screen of its own open, so never. */
    public static boolean onBackPressed() {
        return false;
    }

    /**
     * Parsed anew on each call, so a grid kept after a download applies to the next getter. An
     * unreadable grid gives an empty object.
     */
    private static JSONObject grid() {
        try {
            return new JSONObject(GridHelper.getInstance().getGridFileContents());
        } catch (Exception e) {
            Log.e(TAG, "grid unreadable: " + e);
            return new JSONObject();
        }
    }

    /**
     * Each getter falls back to its default (0, false or an empty string) when the key is missing
     * or cannot be read as that type.
     */
    public static int getInitialInterstitialTimeout() {
        return grid().optInt("initialInterstitialTimeout", 0);
    }

    public static int getRewardedClipsCaps() {
        return grid().optInt("rewardedClipsCaps", 0);
    }

    public static boolean getUpdateBanner() {
        return grid().optBoolean("updateBanner", false);
    }

    public static String getExtConfig() {
        return grid().optString("extConfig", "");
    }

    /** Deletes the app's databases, shared prefs, files and caches. */
    public static void clearApplicationData() {
        // Databases are deleted through the platform, which also removes their journal files.
        for (String db : appContext.databaseList()) {
            appContext.deleteDatabase(db);
        }
        File prefsDir = new File(appContext.getApplicationInfo().dataDir, "shared_prefs");
        // list returns null when the folder does not exist, for example when the app has never
        // saved any prefs.
        String[] prefs = prefsDir.list();
        if (prefs != null) {
            for (String name : prefs) {
                // A prefs name is the file name without .xml; for example, O7SDK.xml gives O7SDK.
                if (name.endsWith(".xml")) {
                    // Clears the loaded copy too, not only the file.
                    appContext.getSharedPreferences(name.substring(0, name.length() - 4), 0).edit().clear().commit();
                }
            }
        }
        // This also deletes the downloaded grid.json and any log.txt, so the next grid read falls
        // back to the bundled asset.
        deleteContents(prefsDir);
        deleteContents(appContext.getFilesDir());
        deleteContents(appContext.getCacheDir());
        // The external cache dir can be null when no external storage is available; deleteContents
        // simply returns in that case.
        deleteContents(appContext.getExternalCacheDir());
    }

    /**
     * Deletes depth first, so each folder is already empty when delete is called on it. The folder
     * passed in is kept.
     */
    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file, and that ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            deleteContents(f);
            f.delete();
        }
    }

    /**
     * Opens this app's page in system settings. It needs the stored activity, so call it between
     * onCreate or onResume and onDestroy.
     */
    public static void OpenAndroidAuthority() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Both child-protection calls pass straight through to the shared LimitUtils instance.
     */
    public static boolean ChildProtect_IsPlayedTimerEnd() {
        return LimitUtils.getInstance().isPlayedTimerEnd();
    }

    public static void ChildProtect_ShowIDCardView() {
        LimitUtils.getInstance().showIDCardView();
    }
}
