/* Stand-in for Huawei Mobile Services' connection result (not served by any registry). */
package com.huawei.hms.api;

public class ConnectionResult {
}
