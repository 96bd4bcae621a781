/*
 * Pairs a list of MyOrderBean orders with monthIncome. monthIncome is a string stored as given,
 * not summed from the list, so the two may disagree.
 */
package com.solravo.app.model.my;

import java.util.List;

/** A page of monthly orders with the month's income. */
public class MyMonthOrderInfo {
    private String monthIncome;
    private List<MyOrderBean> data;

    public MyMonthOrderInfo() {
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public List<MyOrderBean> getData() {
        return data;
    }

    public void setData(List<MyOrderBean> data) {
        this.data = data;
    }
}
