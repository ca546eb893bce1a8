/*
 * The interface a store billing implementation provides: availability, orders, owned item ids,
 * prices, buying and consuming. It also carries static helpers. verifyIap checks one purchase with
 * the backend off the UI thread and reports back through EventBus. isConsumable separates the
 * no_ads unlock from every other item.
 */
package com.ixtenix.talkingfriends.billing;

import android.app.Activity;
import android.util.Pair;

import com.ixtenix.funnetworks.FunNetworks;
import com.ixtenix.talkingfriends.event.EventBus;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Set;

public interface PurchaseManager {

    /**
     * The ordinals 0, 1 and 2 are the numbers PurchaseDatabase stores in its state column.
     */
    enum PurchaseState {
        PURCHASED, CANCELED, ERROR;

        /** The state kept as a number in the purchase database. */
        public static PurchaseState valueOf(int state) {
            // Indexes values() directly, so 1 gives CANCELED, and any number outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            return values()[state];
        }
    }

    boolean isBillingAvailable();

    List<PurchaseStateChangeData> readAllOrders();

    Set<String> getBoughtIapIds();

    void checkBillingSupported(List<String> subscriptionIapIds);

    void cancelSubscriptions(List<String> subscriptionIapIds);

    String getPrice(String iapId);

    Pair<Float, String> getPricePair(String iapId);

    void updatePrices(List<String> iapIds);

    String getStoreName();

    void consumeDebug();

    void consume(String iapId);

    boolean buy(String iapId);

    boolean buy(String iapId, String developerPayload);

    boolean quitWithCustomAd();

    class Util {
        private static final String TAG = Util.class.getName();

        /**
         * Sends the purchase to the backend's /verify-iap on a background thread, then fires -203
         * with whether the backend found it valid and -204 with a log text, on the UI thread.
         */
        public static void verifyIap(final Activity activity, final EventBus eventBus, final String udid,
                                     final String itemId, final String token, final Pair<Float, String> price) {
            // Each call starts a new thread, because Android forbids network requests on the UI
            // thread.
            new Thread() {
                @Override
                public void run() {
                    boolean valid = false;
                    String log;
                    try {
                        JSONObject body = new JSONObject();
                        body.put("udid", udid);
                        body.put("itemId", itemId);
                        body.put("token", token);
                        // Price and currency are sent only when a price pair is given. In that
                        // case price.first must be non-null.
                        if (price != null) {
                            body.put("price", price.first.doubleValue());
                            body.put("currency", price.second);
                        }
                        HttpURLConnection connection = FunNetworks.postToBackend(activity, "/verify-iap", body.toString());
                        int code = connection.getResponseCode();
                        // getInputStream throws for error statuses such as 400 or 500, so those
                        // cases end in the catch branch with valid still false.
                        String reply = com.ixtenix.funnetworks.util.Util.readText(connection.getInputStream());
                        // A purchase counts as valid only with both status 200 and a true "valid"
                        // field. A missing or false field makes it invalid. A reply that is not
                        // JSON throws and is logged as a failure.
                        valid = code == 200 && new JSONObject(reply).optBoolean("valid");
                        log = "verify-iap " + itemId + ": " + code + " " + reply;
                    } catch (Exception e) {
                        log = "verify-iap " + itemId + " failed: " + e;
                    }
                    android.util.Log.d(TAG, log);
                    // Copied into finals because the anonymous Runnable can only capture final
                    // locals.
                    final boolean result = valid;
                    final String logText = log;
                    // Both events reach their listeners on the UI thread, -203 first and then
                    // -204, and both fire even when the request failed.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            eventBus.fireEvent(-203, result);
                            eventBus.fireEvent(-204, logText);
                        }
                    });
                }
            }.start();
        }

        /** Every item is consumable except the one-time "no_ads" unlock. */
        public static boolean isConsumable(String iapId) {
            // Matches by suffix, so "coins_100" is consumable and "pack.no_ads" is not. A null id
            // throws NullPointerException.
            return !iapId.endsWith("no_ads");
        }
    }
}
