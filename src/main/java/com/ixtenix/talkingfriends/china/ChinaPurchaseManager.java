/*
 * Runs purchases for a China store channel on top of a local price table and the Jinke SDK. The
 * constructor loads the prices and the already bought item ids, subscribes to a fixed set of
 * event-bus ids, and starts JinkeUserCenter. A purchase starts in buy, which records the item and
 * order id, marks a payment as pending and reports a request. purchaseStateChange later stores the
 * result in PurchaseDatabase and fires event -202 on the bus. onEvent's -202 branch then verifies
 * the purchase, adds to the monthly total, and reports success, cancel or failure to analytics and
 * the SDK. isPayState, lastTransaction_iapId and OrderID link buy, the restart timeout and
 * purchaseStateChange.
 */
package com.ixtenix.talkingfriends.china;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.ixtenix.funnetworks.Analytics;
import com.ixtenix.funnetworks.FunNetworks;
import com.ixtenix.funnetworks.util.Log;
import com.google.gson.JsonObject;
import com.ixtenix.talkingfriends.billing.BillingConfigurator;
import com.ixtenix.talkingfriends.billing.PurchaseDatabase;
import com.ixtenix.talkingfriends.billing.PurchaseManager;
import com.ixtenix.talkingfriends.billing.PurchaseStateChangeData;
import com.ixtenix.talkingfriends.billing.impl.BillingPreferences;
import com.ixtenix.talkingfriends.event.EventBus;
import com.ixtenix.talkingfriends.event.EventListener;
import com.ixtenix.talkingfriends.jinke.LimitUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ChinaPurchaseManager implements PurchaseManager, EventListener {
    private static final String TAG = ChinaPurchaseManager.class.getName();

    @SuppressWarnings("FieldCanBeLocal")
    private String accountId = "";
    /**
     * Suffix appended to the displayed price by getPrice, so a price of "6" shows as "6元".
     */
    protected static String CURRENCY = "元";
    /**
     * Returned as the store name by getStoreName and passed as the channel to analytics and every
     * JinkeUserCenter.PayState call; it is static and not final, so one assignment affects all
     * instances.
     */
    protected static String ANALYTICS_BILLING_PARAM_KEY = "china_unnamed";


    /**
     * Only a placeholder; the constructor always replaces it with the application label.
     */
    protected String gameName = "holy_shit!";

    protected final Activity activity;
    protected final EventBus eventBus;
    private String gameKey;
    private String channelKey;


    protected BillingPreferences preferences;
    /**
     * Maps each iap id to a map holding at least "price" and "name"; the price is a yuan string
     * that purchaseSuccess and allowToCharge parse as an integer and getPricePair parses as a
     * float.
     */
    protected Map<String, Map<String, String>> priceList;
    protected boolean isBillingInitialized = false;


    /**
     * Ids read from the purchased-items table at construction and extended by purchaseStateChange;
     * getBoughtIapIds hands out this same set, so callers see later additions.
     */
    protected final Set<String> boughtIapIds;

    /**
     * Item id of the most recent buy call, used by the restart timeout and by allowToCharge.
     */
    protected String lastTransaction_iapId = "";

    /**
     * When false, buy records nothing and reports nothing, yet still returns true.
     */
    protected boolean isPayAvailable = true;

    /**
     * Set by buy and cleared by purchaseStateChange, so while true a payment has been started but
     * no result has come back yet.
     */
    public boolean isPayState = false;//这个是防黑或者无网时支付失败后游戏从后台进中台的方式
    /**
     * Built by setOrderId as "<iapId>_<currentTimeMillis>" and read through getOrderID when
     * reporting and storing purchases.
     */
    public String OrderID = "";


    /**
     * @param activity the activity
     * @param eventBus the app's event bus instance
     */
    public ChinaPurchaseManager(final Activity activity,
                                EventBus eventBus) {
        Log.d(TAG, "China Common PurchaseManager constructor");

        this.activity = activity;
        this.eventBus = eventBus;


        this.gameKey = KeyHouse.getGameKey(activity);
        this.channelKey = KeyHouse.getStoreKey();

        preferences = BillingConfigurator.setUpBillingPreferences(activity, BillingPreferences.class);


        // The price table and owned ids must be loaded here, because the event handlers and
        // getPrice read them without checking for null fields.
        priceList = IAPSample.getPriceList(activity);
        boughtIapIds = readPurchasedItems();

        // Each id registered here has a case in onEvent; an id that reaches onEvent without a case
        // throws IllegalStateException.
        eventBus.addListener(-10, this);
        eventBus.addListener(-1, this);
        eventBus.addListener(-2, this);
        eventBus.addListener(-6, this);
        eventBus.addListener(-202, this);
        eventBus.addListener(-200, this);
        eventBus.addListener(-3, this);
        eventBus.addListener(-4, this);
        eventBus.addListener(-12, this);
        eventBus.addListener(-13, this);
        eventBus.addListener(-9, this);
        eventBus.addListener(-50, this);


        //获取软件名称：
        if (activity.getApplicationInfo().nonLocalizedLabel != null) {
            gameName = activity.getApplicationInfo().nonLocalizedLabel.toString();
        } else {
            gameName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        }

        //登陆：
        JinkeUserCenter.Init(activity);

        //首次启动，开启统计
        doStatistcs = true;

    }


    @Override
    public boolean isBillingAvailable() {
        // Always true, whatever the state of isBillingInitialized.
        return true;

    }

    /**
     * Starts true and is set true again in the constructor; it gates only the backend reports for
     * canceled and failed purchases.
     */
    private boolean doStatistcs = true;


    @Override
    public void onEvent(int eventId, final Object eventData) {

        switch (eventId) {
            // These ids are accepted but ignored; -1200 is not registered in the constructor.
            case -1200:
            case -50:
            case -13:
            case -9:
                break;

            case -6:
                Log.d(TAG, "China Common PurchaseManager ON_DESTROY");
                JinkeUserCenter.onDestroy();
                break;
            case -1:
                Log.d(TAG, "China Common PurchaseManager ON_RESUME");
                JinkeUserCenter.onResume();
                break;
            case -12:
                Log.d(TAG, "China Common PurchaseManager ON_RESTART");
                JinkeUserCenter.onRestart();
                // A restart while a payment is pending means the player came back from the payment
                // screen; if no result clears isPayState within 2 seconds, the payment is reported
                // as canceled.
                if (isPayState) { //首先判断支付状态
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);// 2秒钟后执行
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again on the UI thread because a real result may
                                        // have arrived in purchaseStateChange during the 2-second
                                        // sleep; without this check a completed payment would also
                                        // be reported as canceled.
                                        if (isPayState) {
                                            isPayState = false;

                                            purchaseStateChange(PurchaseManager.PurchaseState.CANCELED, lastTransaction_iapId);

                                        }
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }
                    }).start();
                }

                break;
            case -2:
                Log.d(TAG, "China Common PurchaseManager ON_PAUSE");
                JinkeUserCenter.onPause();
                break;
            case -4:
                Log.d(TAG, "China Common PurchaseManager ON_STOP");
                JinkeUserCenter.onStop();
                break;
            case -3:
                Log.d(TAG, "China Common PurchaseManager ON_START");
                break;

            case -202:
                // The event data is cast directly, so anything firing -202 must pass a
                // PurchaseStateChangeData.
                PurchaseStateChangeData data = (PurchaseStateChangeData) eventData;
                String itemId = data.getItemId();
                Log.i(TAG, "Event BILLING_PURCHASE_STATE_CHANGE handle, iap item ID is: " + itemId);
                switch (data.getPurchaseState()) {
                    case PURCHASED:
                        // Restored purchases skip verification, the monthly total and the SDK
                        // success report; only new purchases are counted.
                        if (!data.getJustRestore()) {
                            JsonObject receiptData = new JsonObject();
                            receiptData.addProperty("orderId", data.getOrderId());
                            receiptData.addProperty("packageName", activity.getPackageName());
                            receiptData.addProperty("productId", itemId);
                            if (data.getPurchaseToken() != null) {
                                receiptData.addProperty("token", data.getPurchaseToken());
                            }
                            data.getPurchaseToken();

                            // Sends the item, the device UDID, the purchase token and the yuan
                            // price pair to the shared verification helper.
                            PurchaseManager.Util.verifyIap(activity,
                                    eventBus,
                                    FunNetworks.getUDID(),
                                    itemId,
                                    data.getPurchaseToken(),
                                    getPricePair(itemId));


                            // Adds the item's price to the monthly spending total kept by
                            // LimitUtils.
                            purchaseSuccess(itemId);

                            //支付成功
                            JinkeUserCenter.PayState("Success", data.getItemId(), getAmount(itemId), data.getOrderId(), ANALYTICS_BILLING_PARAM_KEY);
                        }
                        break;

                    case CANCELED:
                        Analytics.logEvent("InAppPurchaseCanceled", new Object[]{ANALYTICS_BILLING_PARAM_KEY, itemId});
                        // For cancel and error, the backend report runs only while doStatistcs is
                        // true, but the Jinke SDK report below always runs.
                        if (doStatistcs) {
                            reportToO7Backend(data, PurchaseState.CANCELED);
                        }

                        JinkeUserCenter.PayState("Cancel", data.getItemId(), getAmount(itemId), data.getOrderId(), ANALYTICS_BILLING_PARAM_KEY);
                        break;

                    case ERROR:
                        if (doStatistcs) {
                            reportToO7Backend(data, PurchaseState.ERROR);
                        }

                        JinkeUserCenter.PayState("Fail", data.getItemId(), getAmount(itemId), data.getOrderId(), ANALYTICS_BILLING_PARAM_KEY);
                        break;

                    default:
                        break;
                }
                break;
            case -200:
                // Event -200 means billing is supported; the "iape" flag is written only once, and
                // commit stores it synchronously.
                SharedPreferences settings = activity.getSharedPreferences("prefs", 0);
                if (!settings.getBoolean("iape", false)) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("iape", true);
                    editor.commit();
                }
                break;

            case -10:
                //无论有无广告，都可以退出游戏
                quitWithCustomAd();
                break;
            default:
                // Reached for any id without a case, including ids fired on the bus that this
                // class never registered for.
                throw new IllegalStateException("Unknown eventId=" + eventId);

        }

    }


    @Override
    public List<PurchaseStateChangeData> readAllOrders() {
        Log.d(TAG, "readAllOrders");
        // Locking on PurchaseDatabase.class serializes this read with the other database accesses
        // in this class; each call opens its own database and closes it in the finally block.
        synchronized (PurchaseDatabase.class) {
            PurchaseDatabase purchaseDatabase = new PurchaseDatabase(activity);
            try {
                Cursor cursor = purchaseDatabase.queryAllHistoryItems();
                List<PurchaseStateChangeData> result = new LinkedList<PurchaseStateChangeData>();
                // A null cursor gives an empty list instead of an exception.
                if (cursor == null) {
                    return result;
                }

                try {
                    int idCol = cursor.getColumnIndexOrThrow("_id");
                    int productIdCol = cursor.getColumnIndexOrThrow("productId");
                    int stateCol = cursor.getColumnIndexOrThrow("state");
                    int purchaseTimeCol = cursor.getColumnIndexOrThrow("purchaseTime");
                    int developeyPayloadCol = cursor.getColumnIndexOrThrow("developerPayload");

                    while (cursor.moveToNext()) {
                        String orderId = cursor.getString(idCol);
                        String productId = cursor.getString(productIdCol);
                        // The stored integer state is mapped back to the enum through
                        // PurchaseState.valueOf(int).
                        PurchaseState purchaseState = PurchaseState.valueOf(cursor.getInt(stateCol));
                        long purchaseTime = cursor.getLong(purchaseTimeCol);
                        String developerPayload = cursor.getString(developeyPayloadCol);

                        PurchaseStateChangeData purchaseStateChangeData =
                                new PurchaseStateChangeData(orderId, purchaseState, productId,
                                        developeyPayloadCol, purchaseTime, developerPayload, false);
                        result.add(purchaseStateChangeData);
                    }
                } finally {
                    cursor.close();
                }

                return result;

            } finally {
                purchaseDatabase.close();
            }
        }

    }

    @Override
    public Set<String> getBoughtIapIds() {
        return boughtIapIds;
    }

    @Override
    public void checkBillingSupported(List<String> subscriptionIapIds) {
        // isBillingInitialized starts false, so -200 is fired only after it has been set to true;
        // the event is posted to the UI thread through fireEvent.
        if (isBillingInitialized) {
            fireEvent(-200, null);
        }

    }

    @Override
    public void cancelSubscriptions(List<String> subscriptionIapIds) {
        //No subscriptions.


    }

    @Override
    public String getPrice(String iapId) {

        String amount = null;
        // An unknown iap id makes priceList.get return null, and the caught NullPointerException
        // turns that into a null result.
        try {
            Log.d(TAG, "getPrice " + iapId + " -> " + priceList.get(iapId).get("price"));
            amount = priceList.get(iapId).get("price") + CURRENCY;
        } catch (NullPointerException e) {
            Log.d(TAG, "getPrice " + iapId + " null");
        }
        return amount;

    }

    public void SdkLogin() {

    }

    public void Compensation() {

    }


    protected String getAmount(String iapId) {

        String amount = null;
        try {
            // Returns the raw yuan string without the currency suffix, or null when the id is not
            // in the price table.
            if (priceList.get(iapId) != null) {
                amount = priceList.get(iapId).get("price");
            } else {
                Log.d(TAG, "该计费点不存在:" + iapId);
            }
        } catch (NullPointerException e) {
            Log.d(TAG, "getPrice " + iapId + " null");
        }
        return amount;

    }

    protected void setOrderId(String iapId) {
        // For iapId "x" the result is "x_" followed by the current time in milliseconds, so each
        // buy call gets its own order id.
        OrderID = iapId + "_" + System.currentTimeMillis();
    }

    protected String getOrderID() {
        if ("".equals(OrderID) || OrderID == null) {
            android.util.Log.e("jkdev", "获取订单出现异常。存在作弊情况");
        }
        // An id longer than 64 characters is cut to its first 63 characters, so a 70-character id
        // becomes 63 characters long.
        if (OrderID.length() > 64) {
            OrderID = OrderID.substring(0, 63);
        }
        return OrderID;
    }

    protected void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName(String iapId) {
        String name = null;
        try {
            if (priceList.get(iapId) != null) {
                name = priceList.get(iapId).get("name");
            } else {
                Log.d(TAG, "该计费点不存在:" + iapId);
            }
        } catch (NullPointerException e) {
            Log.d(TAG, "getName " + iapId + " null");
        }
        return name;

    }

    @Override
    public Pair<Float, String> getPricePair(String iapId) {
        Log.d(TAG, "getPricePair " + iapId);
        // The price string is parsed with Float.valueOf, so "6" becomes (6.0, "rmb"); an unknown
        // id gives null.
        if (getAmount(iapId) != null) {
            return new Pair<Float, String>(Float.valueOf(getAmount(iapId)), "rmb");
        }
        return null;
    }

    @Override
    public void updatePrices(List<String> iapIds) {

    }

    @Override
    public String getStoreName() {
        Log.d(TAG, "getStoreName " + ANALYTICS_BILLING_PARAM_KEY);
        return ANALYTICS_BILLING_PARAM_KEY;
    }

    @Override
    public void consumeDebug() {
        consume(null);
    }

    @Override
    public void consume(String iapId) {
        Log.d(TAG, "consume " + iapId);

    }

    @Override
    public boolean buy(final String iapId, String developerPayload) {

        Log.e("pmdev", "ChinaPurchaseManager buy method iap id: " + iapId);

        // No payment screen is opened here; the method only records the pending state and sends
        // the request report, and it returns true even when payment is unavailable.
        if (isPayAvailable) {

            lastTransaction_iapId = iapId;
            isPayState = true;

            // setOrderId must run before getOrderID so that the request report carries the new
            // order id.
            setOrderId(iapId);

            JinkeUserCenter.PayState("Reques", iapId, getAmount(iapId), getOrderID(), ANALYTICS_BILLING_PARAM_KEY);

        }

        return true;
    }

    @Override
    public boolean quitWithCustomAd() {
        // Finishes the activity, then kills the app's own process.
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        return false;
    }


    protected void purchaseStateChange(PurchaseState purchaseState, String iapId) {
        Log.e("pmdev", "ChinaPurchaseManager purchaseStateChange iap id: " + iapId);

        Log.d(TAG, "purchaseStateChange " + purchaseState.toString() + " sku " + iapId);
        // Clearing this first stops a pending restart timeout from reporting a second, canceled
        // result for the same payment.
        isPayState = false; //支付状态改变

        long purchaseTime = System.currentTimeMillis();
        String developerPayload = null;

        int value = 0;
        if (purchaseState == PurchaseState.PURCHASED) {
            // A consumable item is always recorded. A non-consumable item is recorded only the
            // first time; an owned one returns early and fires no event at all.
            if ((PurchaseManager.Util.isConsumable(iapId))
                    || !getBoughtIapIds().contains(iapId)) {
                synchronized (PurchaseDatabase.class) {
                    PurchaseDatabase db = new PurchaseDatabase(activity);
                    // The value returned by updatePurchase becomes the fourth argument of the
                    // PurchaseStateChangeData fired below.
                    value = db.updatePurchase(getOrderID(), iapId, purchaseState, purchaseTime, developerPayload);
                    boughtIapIds.add(iapId);
                    db.close();
                }
            } else {
                // Non-consumable item already owned
                return;
            }

        }

        PurchaseStateChangeData purchaseStateChangeData =
                new PurchaseStateChangeData(getOrderID(), purchaseState, iapId,
                        value, purchaseTime, developerPayload, false);

        // The event is fired on the calling thread, and this class's own -202 handler in onEvent
        // processes it.
        eventBus.fireEvent(-202, purchaseStateChangeData);

    }


    /**
     * 读取已经购买的内购项
     */
    private Set<String> readPurchasedItems() {
        Log.d(TAG, "readPurchasedItems()");
        // Collects the "_id" column of every purchased row; a null cursor gives an empty set.
        synchronized (PurchaseDatabase.class) {
            PurchaseDatabase purchaseDatabase = new PurchaseDatabase(activity);
            try {
                Cursor cursor = purchaseDatabase.queryAllPurchasedItems();
                Set<String> result = new HashSet<String>();
                if (cursor == null) {
                    return result;
                }
                try {
                    int colName = cursor.getColumnIndexOrThrow("_id");
                    while (cursor.moveToNext()) {
                        String s = cursor.getString(colName);
                        result.add(s);
                    }
                } finally {
                    cursor.close();
                }
                return result;

            } finally {
                purchaseDatabase.close();
            }
        }

    }

    private void fireEvent(final int eventId, final Object eventData) {
        // Posts to the UI thread so that listeners run there no matter which thread calls; null
        // data uses the fireEvent overload that takes no data.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (eventData == null) {
                    eventBus.fireEvent(eventId);
                } else {
                    eventBus.fireEvent(eventId, eventData);
                }
            }
        });

    }

    private void reportToO7Backend(final PurchaseStateChangeData data, final PurchaseState purchaseState) {
        final String itemid = data.getItemId();

        final JsonObject receiptData = new JsonObject();
        receiptData.addProperty("orderId", data.getOrderId());
        receiptData.addProperty("packageName", activity.getPackageName());
        receiptData.addProperty("productId", itemid);
        if (data.getPurchaseToken() != null) {
            receiptData.addProperty("token", data.getPurchaseToken());
        }

        // Publishes event -205 on the UI thread, carrying the item id and the receipt JSON as a
        // string pair.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                eventBus.fireEvent(-205, new Pair<String, String>(itemid, receiptData.toString()));
            }
        });

        // The statistics request runs on its own thread so that the network call does not block
        // the event handler.
        new Thread() {
            @Override
            public void run() {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("itemId", itemid);
                map.put("userId", FunNetworks.getUDID());
                map.put("purchaseToken", data.getPurchaseToken());
                try {
                    // When the item has no price entry the exception is logged and the report is
                    // sent without a "price" key.
                    map.put("price", priceList.get(itemid).get("price"));
                } catch (Exception e) {
                    android.util.Log.d(TAG, "报错----price可能为空");
                    e.printStackTrace();
                }

                map.put("currency", "CNY");
                // accountId is added only after setAccountId has stored a non-empty value.
                if (!accountId.isEmpty())
                    map.put("accountId", accountId);

                int code = O7ChinaStatisticUtil.statisticReport(activity, eventBus, map, purchaseState);

                if (code == 200) {

                    Log.d(TAG, "O7 data track successful ");
                } else
                    Log.w(TAG, "O7 purchase data track fail, code:" + code);

            }
        }.start();


    }


    /**
     * libao限价
     *
     * @return true可以支付，false不可支付
     */
    protected boolean allowToCharge() {
        boolean allowToCharge = false;
        // Checks the price of the last bought item against the monthly limit in LimitUtils; with
        // no recorded item or no price table it returns false. The price must be an integer string
        // such as "6".
        if (!TextUtils.isEmpty(lastTransaction_iapId) && priceList != null) {
            String price = priceList.get(lastTransaction_iapId).get("price");
            int iPrice = Integer.valueOf(price);
            allowToCharge = LimitUtils.getInstance().allowToCharge(iPrice);
        }
        return allowToCharge;
    }

    /**
     * @return 返回所有计费点
     */
    public String[] getIaps() {
        return priceList.keySet().toArray(new String[0]);
    }

    /**
     * 累计本月支付金额
     *
     * @param Id 记费点id
     */
    protected void purchaseSuccess(String Id) {
        int iPrice = 0;
        // A null or empty price counts as 0, so the monthly total stays the same for items without
        // a price.
        if (TextUtils.isEmpty(getAmount(Id))) {
            iPrice = 0;
        } else {
            iPrice = Integer.valueOf(getAmount(Id));
        }

        LimitUtils.getInstance().updateMothTotalMoney(iPrice);
    }

    public void quitGame() {
        // Same shutdown as quitWithCustomAd, without a return value.
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
