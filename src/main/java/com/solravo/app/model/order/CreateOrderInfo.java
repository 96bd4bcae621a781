/*
 * Holds an order id, the paid amount as a string and an integer vip_order_type that stays 0 until
 * set, each reachable by field or accessor.
 */
package com.solravo.app.model.order;

public class CreateOrderInfo {

    public String amount_paid;
    public String id;
    public int vip_order_type;

    public String getAmount_paid() {
        return amount_paid;
    }

    public String getId() {
        return id;
    }

    public int getVip_order_type() {
        return vip_order_type;
    }

    public void setAmount_paid(String amount_paid) {
        this.amount_paid = amount_paid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVip_order_type(int vip_order_type) {
        this.vip_order_type = vip_order_type;
    }
}
