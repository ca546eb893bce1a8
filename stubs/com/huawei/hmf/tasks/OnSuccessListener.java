/* Stand-in for Huawei's HMF task API (not served by any registry). */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
