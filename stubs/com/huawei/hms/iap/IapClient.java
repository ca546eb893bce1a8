/* Stand-in for Huawei's in-app purchase SDK (HMS IAP, not served by any registry): see Iap. */
package com.huawei.hms.iap;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Base64;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

public class IapClient {
    private final Activity activity;

    IapClient(Activity activity) {
        this.activity = activity;
    }

    /** Makes an order; its pay screen is the status's resolution. */
    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        Iap.Order order = new Iap.Order(req.getProductId(), req.getAmount(), req.getProductName());
        Iap.orders.add(order);
        Intent payScreen = new Intent("com.huawei.hms.iap.PAY").putExtra("purchaseToken", order.purchaseToken);
        PendingIntent resolution = PendingIntent.getActivity(activity, Iap.orders.size(), payScreen,
                PendingIntent.FLAG_IMMUTABLE);
        String paymentData = order.json();
        return new Task<PurchaseIntentResult>(
                new PurchaseIntentResult(new Status(0, resolution), paymentData, sign(paymentData)), null);
    }

    /** The pay screen's answer: its "returnCode" extra (a cancel, 60000, when absent); 0 pays the
        latest order, and only a paid store can give 0. */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        int returnCode = data == null ? 60000 : data.getIntExtra("returnCode", 60000);
        if (returnCode == 0 && (Iap.testSigner == null || Iap.orders.isEmpty())) {
            returnCode = 60000;
        }
        if (returnCode != 0) {
            return new PurchaseResultInfo(returnCode, null, null);
        }
        // The intent is not checked against any order: this stub always pays the newest order,
        // while the real SDK takes the purchase from the returned intent.
        Iap.Order order = Iap.orders.get(Iap.orders.size() - 1);
        order.paid = true;
        String purchaseData = order.json();
        return new PurchaseResultInfo(0, purchaseData, sign(purchaseData));
    }

    /** Paid orders not yet consumed. */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        // The request, priceType included, is ignored here: every paid, unconsumed order comes
        // back, while the real SDK returns only the price type asked for.
        List<String> data = new ArrayList<String>();
        List<String> signatures = new ArrayList<String>();
        for (Iap.Order order : Iap.orders) {
            if (order.paid && order.consumeRequests == 0) {
                data.add(order.json());
                signatures.add(sign(order.json()));
            }
        }
        return new Task<OwnedPurchasesResult>(new OwnedPurchasesResult(data, signatures), null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (Iap.Order order : Iap.orders) {
            if (order.purchaseToken.equals(req.getPurchaseToken())) {
                order.consumeRequests++;
                if (order.paid && order.consumeRequests == 1) {
                    return new Task<ConsumeOwnedPurchaseResult>(new ConsumeOwnedPurchaseResult(), null);
                }
            }
        }
        // 60052: the product is not owned (never paid, or consumed already).
        return new Task<ConsumeOwnedPurchaseResult>(null, new IapApiException(new Status(60052)));
    }

    private static String sign(String data) {
        // Without a test key this stub gives no signature, while the real store signs its data.
        if (Iap.testSigner == null) {
            return null;
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(Iap.testSigner);
            signature.update(data.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
