// Stand-in for the DkSDK channel SDK (sign-in and billing), not the real one: see README.md, "Stand-ins".
package com.dksdk.sdk.core.model.param;

/** Stand-in for the DkSDK channel SDK (stubs/): the order it is asked to bill. */
public class PayParams {
    public String orderId;
    public float price;
    public int count;
    public String productId;
    public String productName;
    public String productDesc;
    public int exchangeRate;
    public String currencyName;
    public String extension;
    public RoleInfoParams roleInfo;

    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setPrice(float price) { this.price = price; }
    public void setCount(int count) { this.count = count; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setExchangeRate(int exchangeRate) { this.exchangeRate = exchangeRate; }
    public void setCurrencyName(String currencyName) { this.currencyName = currencyName; }
    public void setExtension(String extension) { this.extension = extension; }
    public void setRoleInfo(RoleInfoParams roleInfo) { this.roleInfo = roleInfo; }

    @Override
    public String toString() {
        return "PayParams{orderId=" + orderId + ", price=" + price + ", count=" + count + ", productId=" + productId
                + ", productName=" + productName + "}";
    }
}
