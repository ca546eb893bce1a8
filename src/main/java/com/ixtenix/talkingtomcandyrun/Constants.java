package com.ixtenix.talkingtomcandyrun;

/** Names of the Unity objects that receive messages from the Java side. */
public class Constants {
    public static final String O7SDKMarshalingManager = "O7SDKMarshalingManager";
    public static final String O7SDKMarshalingGateManager = "O7SDKMarshalingGateManager";
}
