/*
 * Has static methods with no state. Each sends one fixed method name to the O7SDKMarshalingManager
 * object with an empty argument, so the game learns only which of the two events happened.
 */
package com.ixtenix.talkingtomcandyrun;

import com.unity3d.player.UnityPlayer;

/** Tells the game when push notifications are subscribed or unsubscribed. */
public class O7SDKPushNotificationManager {

    public static void subscribedToPushNotifications() {
        UnityPlayer.UnitySendMessage(Constants.O7SDKMarshalingManager, "O7SDKPushNotificationManager_subscribedToPushNotifications", "");
    }

    public static void unSubscribedToPushNotifications() {
        UnityPlayer.UnitySendMessage(Constants.O7SDKMarshalingManager, "O7SDKPushNotificationManager_unSubscribedToPushNotifications", "");
    }
}
