/* Stand-in for the publisher SDK's entry point (not served by any registry): a guest login kept
 * per install, pay statistics logged and kept in payEvents, lifecycle logged, notch data. */
package com.jkjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jinke.demand.AppAllocation;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Initialization {
    private static final String TAG = "jkjoy";
    private static Activity sActivity;
    private static LoginListener sLoginListener;
    /** "state iapId amount currency orderId channel" per pay call, for tests to read. */
    public static final List<String> payEvents = new ArrayList<>();

    public static void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
    }

    public static void onActivityCreate(Activity activity) {
        sActivity = activity;
        Log.d(TAG, "onActivityCreate");
    }

    public static void showLogin(final Activity activity) {
        sActivity = activity;
        String openId = activity.getSharedPreferences("jkjoy_guest", Context.MODE_PRIVATE).getString("openId", null);
        if (openId == null) {
            openId = "guest_" + UUID.randomUUID().toString().replace("-", "");
            activity.getSharedPreferences("jkjoy_guest", Context.MODE_PRIVATE).edit().putString("openId", openId).apply();
        }
        final String id = openId;
        // Delivered later on the main looper: the caller sets the listener after showLogin.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (sLoginListener != null) {
                    sLoginListener.onLoginSuccess("guest", id, 0, id, "");
                } else {
                    Log.e(TAG, "login without listener");
                }
            }
        });
    }

    public static void setLoginListener(LoginListener listener) {
        sLoginListener = listener;
    }

    private static void pay(String state, String iapId, int amount, String currency, String orderId, String channel) {
        String event = state + " " + iapId + " " + amount + " " + currency + " " + orderId + " " + channel;
        Log.d(TAG, event);
        payEvents.add(event);
    }

    public static void payRequest(int a, String b, int c, int d, int e, String iapId, int amount, String currency, String orderId, String channel, int f) {
        pay("request", iapId, amount, currency, orderId, channel);
    }

    public static void paySuccess(int a, String b, int c, int d, int e, String iapId, int amount, String currency, String orderId, String channel, int f) {
        pay("success", iapId, amount, currency, orderId, channel);
    }

    public static void payFail(int a, String b, int c, int d, int e, String iapId, int amount, String currency, String orderId, String channel, int f) {
        pay("fail", iapId, amount, currency, orderId, channel);
    }

    public static void payCancel(int a, String b, int c, int d, int e, String iapId, int amount, String currency, String orderId, String channel, int f) {
        pay("cancel", iapId, amount, currency, orderId, channel);
    }

    public static void onActivityResume() {
        Log.d(TAG, "onActivityResume");
    }

    public static void onActivityRestart() {
        Log.d(TAG, "onActivityRestart");
    }

    public static void onActivityPause() {
        Log.d(TAG, "onActivityPause");
    }

    public static void onActivityStop() {
        Log.d(TAG, "onActivityStop");
    }

    public static void onActivityDestroy() {
        Log.d(TAG, "onActivityDestroy");
    }

    /** The notch height in pixels from the display cutout as text, "0" when there is none. */
    public static String getPhoneNotchInfo() {
        return sActivity == null ? "0" : String.valueOf(AppAllocation.Init(sActivity).GetPhoneBangHeight());
    }
}
