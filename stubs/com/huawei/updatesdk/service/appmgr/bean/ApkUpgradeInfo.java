/* Stand-in for Huawei's app update SDK (not served by any registry): an upgrade on offer. */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
