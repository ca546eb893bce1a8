/*
 * Connects the app's purchase and player features to Huawei Mobile Services in-app purchasing,
 * account sign-in, game player events and app update checks. The constructor subscribes to events
 * -1 and -2 and starts the SDK, and after a delay a task checks for updates, signs in silently and
 * delivers any owned purchases. A purchase goes from buy through iapBuy and createPurchaseIntent
 * to a payment screen, whose result comes back to onEvent as event -9 and passes through
 * handlePayResult to deliverProduct, which then consumes the order. Sign-in leads to
 * getCurrentPlayer, which sets playerId and starts gameBegin; gameBegin stores the sessionId that
 * gameEnd needs. The flows share mClient, playerId, sessionId and the base class's
 * lastTransaction_iapId.
 */
package com.ixtenix.talkingfriends.billing.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.ixtenix.funnetworks.util.Logger;
import com.ixtenix.talkingfriends.billing.PurchaseManager;
import com.ixtenix.talkingfriends.billing.impl.callback.QueryPurchasesCallback;
import com.ixtenix.talkingfriends.billing.impl.common.DeliveryUtils;
import com.ixtenix.talkingfriends.billing.impl.common.IapConstants;
import com.ixtenix.talkingfriends.billing.impl.common.IapRequestHelper;
import com.ixtenix.talkingfriends.billing.impl.common.SignInCenter;
import com.ixtenix.talkingfriends.billing.impl.common.Utils;
import com.ixtenix.talkingfriends.china.ChinaPurchaseManager;
import com.ixtenix.talkingfriends.event.ActivityResult;
import com.ixtenix.talkingfriends.event.EventBus;
import com.ixtenix.talkingfriends.event.EventListener;
import com.ixtenix.talkingfriends.jinke.LimitUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseManagerImpl extends ChinaPurchaseManager implements EventListener {

    private static final String TAG = PurchaseManagerImpl.class.getName();
    /**
     * Created only in queryPurchases when it is null. iapBuy and the consume calls use it as it
     * stands, so they rely on the delayed task in initSDK (or another queryPurchases call) having
     * run first.
     */
    private IapClient mClient;
    /**
     * Request code for the continue-payment screen; onEvent answers its result by calling iapBuy
     * again.
     */
    private static final int REQ_CODE_BUYWITHPRICE_CONTINUE = 40011;
    /**
     * Request code for the payment screen; onEvent passes its result to handlePayResult.
     */
    private static final int REQ_CODE_BUY = 40012;
    /**
     * Kept in a field so UpdateCallBack can show the update dialog with the same client that ran
     * the check.
     */
    private AppUpdateClient client;
    /**
     * Request code for the interactive sign-in screen that signIn opens when silent sign-in fails.
     */
    private static final int SIGN_IN_INTENT = 40009;
    /**
     * Set from the current player in getCurrentPlayer; gameBegin, gameEnd and gamePlayExtra return
     * early while it is empty.
     */
    private String playerId;
    /**
     * Taken from the "transactionId" field of the GAMEBEGIN reply. gameEnd will not submit while
     * it is empty.
     */
    private String sessionId = null;
    /**
     * Replaced each time getCurrentPlayer succeeds; it receives the messages the heartbeat timer
     * sends.
     */
    private Handler handler;
    /**
     * 15 * 60 * 1000 = 900000 milliseconds, used both as the first delay and as the period of the
     * heartbeat timer.
     */
    private static final int HEARTBEAT_TIME = 15 * 60 * 1000;
    private boolean showIDCardView;
    /**
     * Set by initSDK, so that showFloatWindowNewWay starts the SDK only when it has not been
     * started yet.
     */
    private boolean hasInit = false;

    public PurchaseManagerImpl(Activity thisactivity, EventBus eventBus) {
        super(thisactivity, eventBus);
        // Only events -1 and -2 are registered here; the other ids handled in onEvent have to
        // reach this listener some other way.
        eventBus.addListener(-1, this);
        eventBus.addListener(-2, this);
        ANALYTICS_BILLING_PARAM_KEY = "huawei";
        // The base class is told billing is ready at once, before the delayed sign-in and purchase
        // query in initSDK have run.
        isBillingInitialized = true;
        initSDK();
    }


    @Override
    public void onEvent(int id, Object param) {
        // The base class handles the event first, then this class adds its own handling.
        super.onEvent(id, param);
        showLog("onEvent start" + id);
        switch (id) {
            case -1:
                showFloatWindowNewWay();
                break;
            case -2:
                hideFloatWindowNewWay();
                break;
            case -3:
                gameBegin();
                break;
            case -4:
                gameEnd();
                break;
            case -9:
                showLog("onActivityResult start");
                // Event -9 carries the activity result; a param of any other type is ignored.
                if (param instanceof ActivityResult) {
                    ActivityResult result = (ActivityResult) param;
                    int reqCode = result.getRequestCode();

                    Intent data = result.getData();
                    // A null Intent stops here for every request code, including sign-in and the
                    // continue-payment case.
                    if (data == null) {
                        showLogger("data is null");
                        break;
                    }
                    if (SIGN_IN_INTENT == reqCode) {
                        handleSignInResult(data);
                        return;
                    }

                    // After the continue-payment screen the purchase is requested again with the
                    // product id the base class last stored.
                    if (REQ_CODE_BUYWITHPRICE_CONTINUE == reqCode) {
                        String productId = lastTransaction_iapId;
                        iapBuy(productId);
                        return;
                    }

                    if (REQ_CODE_BUY == reqCode) {
                        handlePayResult(data);
                        return;
                    }
                    // An unknown request code falls through to default and does nothing more.
                    showLogger("unknown requestCode in onActivityResult");
                }
            default:
                break;
        }
    }

    @Override
    public boolean buy(String iapId) {
        return buy(iapId, null);
    }

    @Override
    public boolean buy(String iapId, String developerPayload) {
        // The base class handles the call first; the payment request starts only if allowToCharge
        // permits it, and true is returned either way.
        super.buy(iapId, developerPayload);
        if (!allowToCharge()) {
            showLog("allowToCharge false");
        } else {
            showLog("allowToCharge true");
            iapBuy(iapId);
        }
        return true;
    }

    @Override
    public boolean quitWithCustomAd() {
        // Runs the base handling and then quitGame, and always reports true.
        super.quitWithCustomAd();
        quitGame();
        return true;
    }

    /**
     * Builds a priced purchase request for productId and asks the IAP client for a payment intent.
     * Success goes to createPurchaseIntent and an IapApiException goes to dealIAPFailed. The
     * amount and name are looked up by lastTransaction_iapId, not by productId.
     */
    private void iapBuy(String productId) {
        PurchaseIntentWithPriceReq req = IapRequestHelper.createGetBuyIntentWithPriceReq(productId);

        // In test mode the amount is the fixed string "1", whatever the price of the product.
        if (IapConstants.getInstance().isTest()) {
            showLog("is test true");
            req.setAmount("1");
        } else {
            showLog("is test false");
            // Two zeros are appended to the amount text, so an amount of "6" is sent as "600".
            req.setAmount(getAmount(lastTransaction_iapId) + "00");
        }
        req.setProductName(getName(lastTransaction_iapId));

        // mClient must already exist here, since this method does not create it.
        Task<PurchaseIntentResult> task = mClient.createPurchaseIntentWithPrice(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                showLog("createPurchaseIntent, success");
                createPurchaseIntent(result, activity);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only IapApiException failures are handled; any other exception is dropped with
                // no change to the purchase state.
                if (e instanceof IapApiException) {
                    int statusCode = ((IapApiException) e).getStatusCode();
                    dealIAPFailed(statusCode, ((IapApiException) e).getStatus());
                }
            }
        });
    }

    //创建支付请求失败时的处理入口
    public void dealIAPFailed(int statusCode, Status status) {
        // Chooses the follow-up for a failed payment request by status code. The three listed
        // codes lead to sign-in, a purchase query or a continue-payment screen, as their log text
        // says, and any other code reports the purchase as CANCELED.
        switch (statusCode) {
            //IAP返回的错误码
            case 60050:
                showLog("createPurchaseIntent fail , 需要登录 ");
                purchaseStateChange(PurchaseManager.PurchaseState.ERROR, lastTransaction_iapId);
                // The purchase is first reported as an error, and then sign-in starts so that a
                // later attempt can go through.
                signIn();
                break;
            case 60051:
                showLog("createPurchaseIntent fail , 查单中");
                // Starts from the first page, with no token, so that every owned purchase is
                // checked and delivered.
                queryPurchases(null);
                break;
            case 60055:
                showLog("createPurchaseIntent fail , 继续支付");
                // The status's resolution is launched with the continue code; onEvent then calls
                // iapBuy again when it returns.
                startActivityForResult(activity, status, REQ_CODE_BUYWITHPRICE_CONTINUE);
                break;
            default:
                purchaseStateChange(PurchaseManager.PurchaseState.CANCELED, lastTransaction_iapId);
                break;
        }
    }

    //Check whether your application has any purchase in non-consumed state.
    private void queryPurchases(String continuationToken) {
        // The client is created here on first use, and the other purchase methods then use the
        // same instance.
        if (mClient == null) {
            mClient = Iap.getIapClient(activity);
        }
        // Asks for owned purchases of type 0 page by page; continuationToken is null for the first
        // page.
        IapRequestHelper.obtainOwnedPurchases(mClient, 0, continuationToken,
                new QueryPurchasesCallback() {
                    @Override
                    public void onSuccess(OwnedPurchasesResult result) {
                        if (result == null) {
                            showLog("obtainOwnedPurchases result is null");
                        } else {
                            showLog("obtainOwnedPurchases onSuccess");

                            if (result.getInAppPurchaseDataList() != null) {
                                List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                                List<String> signatureList = result.getInAppSignature();
                                // Data and signatures are paired by index, so the signature list
                                // is read with the same index as the data list.
                                for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                                    String inAppPurchaseData = inAppPurchaseDataList.get(i);
                                    String signature = signatureList.get(i);
                                    deliverProduct(inAppPurchaseData, signature);
                                }
                            }

                            // A non-empty token means more pages remain. Each page starts a new
                            // query until a page comes back without one.
                            if (!TextUtils.isEmpty(result.getContinuationToken())) {
                                // 递归调用，直至返回成功而且ContinuationToken为空为止
                                queryPurchases(result.getContinuationToken());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        showLog("obtainOwnedPurchases, type=0, " + e.getMessage());
                        // The error is reported only while isPayState is set, so a failed
                        // background query does not fail a purchase.
                        if (isPayState) {
                            purchaseStateChange(PurchaseManager.PurchaseState.ERROR, lastTransaction_iapId);
                        }
                    }
                });
    }

    /**
     * Checks the signature of one purchase, delivers it if it has not been delivered yet, reports
     * PURCHASED and consumes it. Empty data or an empty signature reports ERROR while a payment is
     * in progress.
     */
    private void deliverProduct(String inAppPurchaseDataStr, String inAppSignature) {
        showLog("deliverProduct  inAppPurchaseDataStr is start");

        if (!TextUtils.isEmpty(inAppPurchaseDataStr) && !TextUtils.isEmpty(inAppSignature)) {
            // The data is verified against PAY_PUBLIC; if the check fails the purchase is skipped
            // with no state change.
            if (Utils.doCheck(preferences.PAY_PUBLIC, inAppPurchaseDataStr, inAppSignature)) {
                try {
                    showLog(" delivery inAppPurchaseDataBean start");
                    InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseDataStr);

                    // Only purchase state 0 is delivered; any other state is logged and left
                    // alone.
                    if (inAppPurchaseDataBean.getPurchaseState() == 0) {
                        final String purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
                        String tmpProductId = inAppPurchaseDataBean.getProductId();

                        // A token recorded as delivered is not delivered again. It is reported as
                        // purchased and consumed once more, so an order that was delivered but
                        // never consumed is still finished.
                        if (DeliveryUtils.isDelivered(activity, purchaseToken)) {
                            Utils.showMessage(activity, "发货完成");
                            purchaseStateChange(PurchaseManager.PurchaseState.PURCHASED, tmpProductId);
                            IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                        } else {
                            showLog(getName(tmpProductId) + " delivery start");

                            // Consumption happens only after delivery succeeds, so a failed
                            // delivery leaves the order owned and a later queryPurchases will try
                            // it again.
                            boolean isDeliverSuccess = DeliveryUtils.deliverProduct(activity, inAppPurchaseDataBean);
                            if (isDeliverSuccess) {
                                Utils.showMessage(activity, "发货完成");
                                purchaseStateChange(PurchaseManager.PurchaseState.PURCHASED, tmpProductId);

                                // 完单
                                IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                            } else {
                                if (!tmpProductId.isEmpty()) {
                                    purchaseStateChange(PurchaseManager.PurchaseState.ERROR, tmpProductId);
                                    showLog(tmpProductId + " delivery fail");
                                }
                            }
                        }
                    } else {
                        showLog(" delivery inAppPurchaseDataBean fail");
                    }
                } catch (JSONException e) {
                    showLog("delivery:" + e.getMessage());
                }
            }
        } else {
            // Reached when data or signature is empty, for example when a payment result carries
            // neither.
            if (isPayState) {
                purchaseStateChange(PurchaseManager.PurchaseState.ERROR, lastTransaction_iapId);
            }
        }
    }

    /**
     * Launches the status's resolution screen with reqCode so that its result comes back through
     * onEvent. If there is no resolution or the launch fails, it only logs, and the purchase flow
     * stops with no state reported.
     */
    private void startActivityForResult(Activity activity, Status status, int reqCode) {
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, reqCode);
            } catch (IntentSender.SendIntentException exp) {
                showLogger(exp.getMessage() + "IntentSender error");
            }
        } else {
            showLogger("intent is null");
        }
    }

    //处理支付结果

    private void handlePayResult(Intent data) {
        showLog("handlePayResult start");

        // Reads the return code and purchase data from the Intent returned by the payment screen.
        PurchaseResultInfo result =
                Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
        showLog(result.getErrMsg() + " " + result.getReturnCode());
        //返回结果码
        switch (result.getReturnCode()) {
            // 60000 is handled as a cancelled order and reported as CANCELED.
            case 60000:
                Utils.showMessage(activity, "订单取消");
                purchaseStateChange(PurchaseManager.PurchaseState.CANCELED, lastTransaction_iapId);
                //支付取消
                break;
            // There is no break here: after a failed payment is reported, the code falls into the
            // 60051 case and queries owned purchases.
            case -1:
                // 支付失败，之后继续查单
                Utils.showMessage(activity, "支付失败");
                purchaseStateChange(PurchaseManager.PurchaseState.ERROR, lastTransaction_iapId);
            case 60051:
                // 订单校验中
                Utils.showMessage(activity, "查单中");
                queryPurchases(null);
                break;
            // On success the returned data and signature go to deliverProduct, which checks the
            // signature again before delivering.
            case 0:
                //支付成功
                Utils.showMessage(activity, "发货中");
                deliverProduct(result.getInAppPurchaseData(), result.getInAppDataSignature());
                break;
            // Any other return code is reported as a failed payment.
            default:
                Utils.showMessage(activity, "支付失败");
                purchaseStateChange(PurchaseManager.PurchaseState.ERROR, lastTransaction_iapId);
                break;
        }
    }

    //调起支付请求页面，处理相关逻辑
    public void createPurchaseIntent(PurchaseIntentResult result, Activity activity) {
        // Launches the payment screen only when the result has a resolution and its payment data
        // passes the PAY_PUBLIC signature check; in every other case it only logs.
        if (result == null) {
            showLogger("dealSuccess, result is null");
        } else {
            Status status = result.getStatus();
            if (status.getResolution() == null) {
                showLogger("intent is null");
            } else {
                showLogger("paymentData" + result.getPaymentData());
                showLogger("paymentSignature" + result.getPaymentSignature());

                // If the payment data or its signature is missing, nothing happens and no purchase
                // state is reported.
                if (result.getPaymentSignature() == null || result.getPaymentData() == null) {
                } else {
                    boolean success = Utils.doCheck(preferences.PAY_PUBLIC, result.getPaymentData(), result.getPaymentSignature());
                    if (success) {
                        showLogger("start Activity ForResult success");
                        startActivityForResult(activity, status, REQ_CODE_BUY);
                    } else {
                        showLogger("check sign failed");
                    }
                }
            }
        }
    }

    private void initSDK() {
        // Runs with whatever account SignInCenter holds now, which may be from before this session
        // signs in.
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity, SignInCenter.get().getAuthHuaweiId());
        appsClient.init();
        // Set before the delayed work runs, so showFloatWindowNewWay does not start a second init
        // during the delay.
        hasInit = true;
        // The Handler posts to the looper of the thread that calls this method. After 2200 ms it
        // runs, in order, the update check, the silent sign-in and the owned-purchase query, and
        // that query is what creates mClient.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkUpdate();
                signIn();
                queryPurchases(null);
            }
        }, 2200);
    }

    private void checkUpdate() {
        // The client is stored before the check so that the callback can use it.
        client = JosApps.getAppUpdateClient(activity);
        client.checkAppUpdate(activity, new UpdateCallBack());
    }

    private void signIn() {
        // Tries a silent sign-in first. On success the account is stored and the player is
        // fetched. On an ApiException the interactive sign-in screen opens instead, and its result
        // returns through onEvent to handleSignInResult.
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.getService(activity, getHuaweiIdParams()).silentSignIn();
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                showLogger("signIn success");
                showLogger("display:" + authHuaweiId.getDisplayName());
                SignInCenter.get().updateAuthHuaweiId(authHuaweiId);
                getCurrentPlayer();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    showLogger("signIn failed:" + apiException.getStatusCode());
                    showLog("start getSignInIntent");
                    Intent intent = HuaweiIdAuthManager.getService(activity, getHuaweiIdParams()).getSignInIntent();
                    // Any failure that is not an ApiException does not open the sign-in screen.
                    activity.startActivityForResult(intent, SIGN_IN_INTENT);
                }
            }
        });
    }

    /**
     * Sends a GAMEEND event for the current player and session. It needs both playerId and the
     * sessionId that gameBegin stored.
     */
    private void gameEnd() {
        if (TextUtils.isEmpty(playerId)) {
            showLog("GetCurrentPlayer first.");
            return;
        }

        if (TextUtils.isEmpty(sessionId)) {
            showLog("SessionId is empty.");
            return;
        }

        PlayersClient client = Games.getPlayersClient(activity, getAuthHuaweiId());
        Task<String> task = client.submitPlayerEvent(playerId, sessionId, "GAMEEND");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                showLog("submitPlayerEvent traceId: " + s);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    String result = "rtnCode:" + rtnCode;
                    showLog(result);
                }
            }
        });
    }

    /**
     * Asks for the player's real-name and adult status and stores an age value through LimitUtils:
     * 18 for an adult, 17 for a real-name player who is not an adult. If neither applies, it only
     * logs.
     */
    private void gamePlayExtra() {
        if (TextUtils.isEmpty(playerId)) {
            showLog("GetCurrentPlayer first.");
            return;
        }

        PlayersClient client = Games.getPlayersClient(activity, SignInCenter.get().getAuthHuaweiId());
        // sessionId is passed as it stands here, and it may still be null.
        Task<PlayerExtraInfo> task = client.getPlayerExtraInfo(sessionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                if (playerExtraInfo != null) {
                    showLog("IsRealName: " + playerExtraInfo.getIsRealName() + ", IsAdult: " + playerExtraInfo.getIsAdult() + ", PlayerId: "
                            + playerExtraInfo.getPlayerId() + ", PlayerDuration: " + playerExtraInfo.getPlayerDuration());

                    if (playerExtraInfo.getIsAdult()) {
                        Log.d(TAG, "saveVeriftStateAndAge--18");
                        LimitUtils.getInstance().saveVeriftStateAndAge(18);
                    } else {
                        if (playerExtraInfo.getIsRealName()) {
                            Log.d(TAG, "saveVeriftStateAndAge--17");
                            LimitUtils.getInstance().saveVeriftStateAndAge(17);
                        } else {
                            Log.d(TAG, "Go to ChildProtect_ShowIDCardView()");
                        }
                    }

                } else {
                    showLog("Player extra info is empty.");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    String result = "rtnCode:" + rtnCode;
                    showLogger(result);
                }
            }
        });
    }

    private void getCurrentPlayer() {
        // The client is cast to PlayersClientImpl, so a client of any other type would throw a
        // ClassCastException here.
        PlayersClientImpl client = (PlayersClientImpl) Games.getPlayersClient(activity, getAuthHuaweiId());
        Task<Player> task = client.getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                String result = "display:" + player.getDisplayName()
                        + "\nplayerId:" + player.getPlayerId()
                        + "\nplayerLevel:" + player.getLevel()
                        + "\ntimestamp:" + player.getSignTs()
                        + "\nplayerSign:" + player.getPlayerSign();
                showLog(result);
                // From here on gameBegin, gameEnd and gamePlayExtra stop returning early.
                playerId = player.getPlayerId();

                // The begin event and the extra-info request both start from here, once the player
                // id is known.
                gameBegin();
                gamePlayExtra();
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                    }
                };

                // The timer runs on its own thread and hands each tick to handler as an empty
                // Message, first after 15 minutes and then every 15 minutes. Each successful call
                // starts one more timer.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        handler.sendMessage(message);
                    }
                }, HEARTBEAT_TIME, HEARTBEAT_TIME);

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    String result = "rtnCode:" + rtnCode;
                    showLogger(result);
                }
            }
        });
        // The float window is shown right away, without waiting for the player request to finish.
        showFloatWindowNewWay();
    }

    /**
     * Sends a GAMEBEGIN event with a fresh random UUID and stores the "transactionId" from the
     * reply as sessionId for gameEnd.
     */
    private void gameBegin() {
        if (TextUtils.isEmpty(playerId)) {
            showLogger("GetCurrentPlayer first.");
            return;
        }
        String uid = UUID.randomUUID().toString();
        PlayersClient client = Games.getPlayersClient(activity, getAuthHuaweiId());
        Task<String> task = client.submitPlayerEvent(playerId, uid, "GAMEBEGIN");

        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String jsonRequest) {
                if (jsonRequest == null) {
                    showLogger("jsonRequest is null");
                } else {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(jsonRequest);
                        // If the reply has no transactionId, getString throws and sessionId keeps
                        // its old value.
                        sessionId = jsonObject.getString("transactionId");
                    } catch (JSONException exp) {
                        showLogger("parse jsonArray meet json exception");
                        return;
                    }

                    showLogger("submitPlayerEvent traceId: " + jsonRequest);
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    String result = "rtnCode:" + rtnCode;
                    showLogger(result);
                }
            }
        });
    }

    private void showLogger(String content) {
        // Logs through the app's Logger, while showLog below writes to Android's Log.d.
        Logger.debug(TAG, content);
    }

    private void showLog(String content) {
        Log.d(TAG, content);
    }


    private HuaweiIdAuthParams getHuaweiIdParams() {
        // Uses the default game authorization parameters, and both signIn calls use the same
        // parameters.
        HuaweiIdAuthParamsHelper paramsHelper = new HuaweiIdAuthParamsHelper(
                HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME);

        return paramsHelper.createParams();
    }

    private AuthHuaweiId getAuthHuaweiId() {
        return SignInCenter.get().getAuthHuaweiId();
    }

    private void handleSignInResult(Intent data) {
        if (data == null) {
            showLog("signIn inetnt is null");
            return;
        }

        // The sign-in screen returns its result as JSON under the "HUAWEIID_SIGNIN_RESULT" extra.
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            showLog("SignIn result is empty");
            return;
        }
        try {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
            // Only status code 0 updates the stored account. Unlike a silent sign-in, this does
            // not fetch the current player.
            if (0 == signInResult.getStatus().getStatusCode()) {
                showLogger("Sign in success.");
                showLog("Sign in result: " + signInResult.getStatus().getStatusCode());
                SignInCenter.get().updateAuthHuaweiId(signInResult.getHuaweiId());
            } else {
                showLog("Sign in failed: " + signInResult.getStatus().getStatusCode());
            }
        } catch (JSONException e) {
            showLog("Failed to convert json from signInResult.");
        }
    }

    /**
     * Handles the result of checkAppUpdate. An update found in the returned Intent is shown with
     * the stored client, and every other outcome is only logged.
     */
    private class UpdateCallBack implements CheckUpdateCallBack {
        private ApkUpgradeInfo apkUpgradeInfo;

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // Only an ApkUpgradeInfo under "updatesdk_update_info" counts as an update; a
                // missing or different value means no upgrade.
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    showLog("check update success");
                    apkUpgradeInfo = (ApkUpgradeInfo) info;
                    client.showUpdateDialog(activity, apkUpgradeInfo, false);
                } else {
                    showLog("check update failed ,无需升级");
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            showLogger("info not instanceof ApkUpgradeInfo");
            showLogger("check update failed");
        }

        @Override
        public void onMarketStoreError(int responseCode) {
            showLog("check update failed");
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
            showLog("check update failed");
        }
    }

    private void showFloatWindowNewWay() {
        // Starts the SDK on demand if the constructor's initSDK call has not set hasInit.
        if (hasInit != true) {
            initSDK();
        }
        Games.getBuoyClient(activity).showFloatWindow();
    }

    public void ChildProtect_ShowIDCardView() {
        final Handler mHandler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "LimitUtils.getInstance().showIDCardView()");
                LimitUtils.getInstance().showIDCardView();
                mHandler.postDelayed(this, 3000);
            }
        };
    }


    private void hideFloatWindowNewWay() {
        // Unlike the show method, this does not start the SDK first.
        Games.getBuoyClient(activity).hideFloatWindow();
    }
}
