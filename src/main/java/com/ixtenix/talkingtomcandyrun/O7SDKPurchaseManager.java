/*
 * Relays billing events to the O7SDKMarshalingManager object through UnitySendMessage, with one
 * fixed method name per event. A success passes only the item id read from
 * PurchaseStateChangeData, and billing becoming available passes an empty string.
 */
package com.ixtenix.talkingtomcandyrun;

import com.ixtenix.talkingfriends.billing.PurchaseManager;
import com.ixtenix.talkingfriends.billing.PurchaseStateChangeData;
import com.unity3d.player.UnityPlayer;

/** Tells the game about billing: a purchase's item id, a failure as "itemId|STATE". */
public class O7SDKPurchaseManager {

    public void purchaseSucceeded(PurchaseStateChangeData data) {
        UnityPlayer.UnitySendMessage(Constants.O7SDKMarshalingManager, "O7SDKPurchaseManager_purchaseSucceeded", data.getItemId());
    }

    public void purchaseFailed(String itemId, PurchaseManager.PurchaseState state) {
        // The state is joined through string concatenation, so a null state arrives as
        // "itemId|null" rather than throwing.
        UnityPlayer.UnitySendMessage(Constants.O7SDKMarshalingManager, "O7SDKPurchaseManager_purchaseFailed", itemId + "|" + state);
    }

    public void iapBillingBecomesAvailable() {
        UnityPlayer.UnitySendMessage(Constants.O7SDKMarshalingManager, "O7SDKPurchaseManager_iapBillingBecomesAvailable", "");
    }
}
