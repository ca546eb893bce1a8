/* Stand-in for Huawei Mobile Services' result callback (not served by any registry). */
package com.huawei.hms.support.api.client;

public interface ResultCallback<T> {
    void onResult(T result);
}
