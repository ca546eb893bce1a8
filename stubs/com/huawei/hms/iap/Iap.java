/* Stand-in for Huawei's in-app purchase SDK (HMS IAP, not served by any registry). The store keeps
   its orders in memory and answers unpaid: it signs nothing and its pay screen reports a cancel.
   Only tests may set testSigner; the store then answers paid, signing what it returns with it. */
package com.huawei.hms.iap;

import android.app.Activity;

import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Iap {
    /** Set only by tests. */
    public static PrivateKey testSigner;
    /** Every order made, oldest first. */
    public static final List<Order> orders = new ArrayList<Order>();

    public static IapClient getIapClient(Activity activity) {
        return new IapClient(activity);
    }

    public static class Order {
        public final String productId;
        public final String amount;
        public final String productName;
        public final String purchaseToken = UUID.randomUUID().toString();
        public boolean paid;
        public int consumeRequests;

        Order(String productId, String amount, String productName) {
            this.productId = productId;
            this.amount = amount;
            this.productName = productName;
        }

        String json() {
            return "{\"productId\":\"" + productId + "\",\"productName\":\"" + productName + "\",\"price\":\""
                    + amount + "\",\"purchaseToken\":\"" + purchaseToken + "\",\"purchaseState\":" + (paid ? 0 : -1) + "}";
        }
    }
}
