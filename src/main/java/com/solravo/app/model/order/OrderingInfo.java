/*
 * Pairs the order being paid with the user's balances so that both travel as one value.
 */
package com.solravo.app.model.order;

import com.solravo.app.model.bean.UserMoneyInfo;

/** An order to pay together with the user's balances. */
public class OrderingInfo {
    private CreateOrderInfo orderInfo;
    private UserMoneyInfo moneyInfo;

    public OrderingInfo() {
    }

    /**
     * Keeps both references as passed. Either may be null, and nothing here checks them.
     */
    public OrderingInfo(CreateOrderInfo orderInfo, UserMoneyInfo moneyInfo) {
        this.orderInfo = orderInfo;
        this.moneyInfo = moneyInfo;
    }

    public CreateOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(CreateOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public UserMoneyInfo getMoneyInfo() {
        return moneyInfo;
    }

    public void setMoneyInfo(UserMoneyInfo moneyInfo) {
        this.moneyInfo = moneyInfo;
    }
}
