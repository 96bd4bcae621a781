package com.solravo.app.model.my;

/** Promotion account balance reply. */
public class MyRemainMoneyAgentInfo {
    public MyRemainMoneyAgentInfo() {
    }
}
