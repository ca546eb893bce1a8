/*
 * Immutable record of one purchase state change. It holds the order id, the state, the item id and
 * the justRestore flag, each read through a getter. toString joins state, item and order, for
 * example "PURCHASED coins order 42".
 */
package com.ixtenix.talkingfriends.billing;

public class PurchaseStateChangeData {
    private final String orderId;
    private final PurchaseManager.PurchaseState purchaseState;
    private final String itemId;
    private final boolean justRestore;

    public PurchaseStateChangeData(String orderId, PurchaseManager.PurchaseState purchaseState, String itemId,
                                   int quantity, long purchaseTime, String developerPayload, boolean justRestore) {
        this.orderId = orderId;
        this.purchaseState = purchaseState;
        this.itemId = itemId;
        this.justRestore = justRestore;
    }

    public String getOrderId() {
        return orderId;
    }

    public PurchaseManager.PurchaseState getPurchaseState() {
        return purchaseState;
    }

    public String getItemId() {
        return itemId;
    }

    public boolean getJustRestore() {
        return justRestore;
    }

    /** The state changes the store reports carry no purchase token. */
    public String getPurchaseToken() {
        return null;
    }

    @Override
    public String toString() {
        return purchaseState + " " + itemId + " order " + orderId;
    }
}
