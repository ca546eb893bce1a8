/* Stand-in for Huawei's HMF task API (not served by any registry). */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
