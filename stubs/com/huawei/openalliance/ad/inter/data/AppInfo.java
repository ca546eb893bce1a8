/* Stand-in for Huawei's ads SDK (not served by any registry): the app an ad offers to download (plain ads offer none). */
package com.huawei.openalliance.ad.inter.data;

public class AppInfo {
}
