/*
 * Receives the outcome of an owned-purchases query: the result on success, or the exception on
 * failure.
 */
package com.ixtenix.talkingfriends.billing.impl.callback;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;

public interface QueryPurchasesCallback {
    void onSuccess(OwnedPurchasesResult result);

    void onFail(Exception e);
}
