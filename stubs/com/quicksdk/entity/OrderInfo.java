/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: only what this project calls. */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An order to pay; toString lists the values in the order they were set.
 */
public class OrderInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setGoodsDesc(String v) {
        values.put("goodsDesc", v);
    }

    public void setCpOrderID(String v) {
        values.put("cpOrderID", v);
    }

    public void setGoodsName(String v) {
        values.put("goodsName", v);
    }

    public void setCount(int v) {
        values.put("count", v);
    }

    public void setAmount(int v) {
        values.put("amount", v);
    }

    public void setGoodsID(String v) {
        values.put("goodsID", v);
    }

    public void setExtrasParams(String v) {
        values.put("extrasParams", v);
    }

    public void setCallbackUrl(String v) {
        values.put("callbackUrl", v);
    }

    public String getCpOrderID() {
        return (String) values.get("cpOrderID");
    }

    public String getExtrasParams() {
        return (String) values.get("extrasParams");
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
