/*
 * The user's balances for paying a star-store order, kept as two strings.
 */
package com.solravo.app.model.bean;

/** The user's balances for paying a star-store order. */
public class UserMoneyInfo {
    /**
     * amount and current are separate balances held as text, so parse them before comparing either
     * with a price.
     */
    private String amount;
    private String current;

    public UserMoneyInfo() {
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }
}
