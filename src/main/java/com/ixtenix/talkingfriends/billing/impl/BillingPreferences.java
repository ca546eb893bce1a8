package com.ixtenix.talkingfriends.billing.impl;

public class BillingPreferences {
    /** Base64 X.509 public key the store signs purchase data with (asset billing.properties). */
    public String PAY_PUBLIC;
}
