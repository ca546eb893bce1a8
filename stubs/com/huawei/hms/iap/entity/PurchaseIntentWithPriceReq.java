/* Stand-in for Huawei's in-app purchase SDK (HMS IAP, not served by any registry). */
package com.huawei.hms.iap.entity;

public class PurchaseIntentWithPriceReq {
    private String productId;
    private int priceType;
    private String amount;
    private String productName;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
