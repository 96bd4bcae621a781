/*
 * Wraps one coin value, kept as a string, with a getter and setter.
 */
package com.solravo.app.model.my;

public class YouMI {

    public String coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
