package com.ixtenix.talkingfriends.billing.impl.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.iap.entity.InAppPurchaseData;

/** Remembers delivered purchases by their token, so none is delivered twice. */
public class DeliveryUtils {

    private static SharedPreferences delivered(Context context) {
        return context.getSharedPreferences("delivered_purchases", Context.MODE_PRIVATE);
    }

    public static boolean isDelivered(Context context, String purchaseToken) {
        return delivered(context).contains(purchaseToken);
    }

    /** The game gets the product from the PURCHASED state change; this records the token first. */
    public static boolean deliverProduct(Context context, InAppPurchaseData purchaseData) {
        return delivered(context).edit()
                .putString(purchaseData.getPurchaseToken(), purchaseData.getProductId()).commit();
    }
}
