package com.ixtenix.talkingtomcandyrun;

/** Cross promotion bridge handed to O7SDK.onCreate; the game calls nothing on it. */
public class O7SDKCrossPromoManager {
}
