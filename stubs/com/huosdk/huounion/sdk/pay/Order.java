package com.huosdk.huounion.sdk.pay;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the HuoUnion channel SDK's order: keeps what its setters get and prints it.
 */
public class Order {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setIsStandard(int isStandard) { values.put("isStandard", isStandard); }
    public void setCurrency(String currency) { values.put("currency", currency); }
    public void setCpOrderId(String cpOrderId) { values.put("cpOrderId", cpOrderId); }
    public void setProductPrice(float productPrice) { values.put("productPrice", productPrice); }
    public void setProductId(String productId) { values.put("productId", productId); }
    public void setProductCnt(int productCnt) { values.put("productCnt", productCnt); }
    public void setProductName(String productName) { values.put("productName", productName); }
    public void setProductDesc(String productDesc) { values.put("productDesc", productDesc); }
    public void setExt(String ext) { values.put("ext", ext); }

    @Override
    public String toString() {
        return "Order" + values;
    }
}
