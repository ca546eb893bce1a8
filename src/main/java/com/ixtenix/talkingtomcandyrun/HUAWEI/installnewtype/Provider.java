/*
 * Subclasses the support FileProvider unchanged, so it shares content URIs exactly as the base
 * class does.
 */
package com.ixtenix.talkingtomcandyrun.HUAWEI.installnewtype;

import android.support.v4.content.FileProvider;

public class Provider extends FileProvider {
}
