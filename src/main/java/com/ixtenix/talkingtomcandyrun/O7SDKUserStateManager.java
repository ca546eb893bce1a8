package com.ixtenix.talkingtomcandyrun;

/** User state bridge kept by MainActivity; the game calls nothing on it. */
public class O7SDKUserStateManager {
}
