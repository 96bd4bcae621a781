package com.solravo.app.model.my;

/** One deduction record. */
public class DeductMoneyDetail {
    public DeductMoneyDetail() {
    }
}
