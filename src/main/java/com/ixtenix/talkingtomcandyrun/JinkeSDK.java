/*
 * Declares a class with no fields or behaviour beyond its default constructor.
 */
package com.ixtenix.talkingtomcandyrun;

public class JinkeSDK {

    public JinkeSDK() {
    }
}
