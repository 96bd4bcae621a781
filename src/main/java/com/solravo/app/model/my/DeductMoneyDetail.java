package com.solravo.app.model.my;

/** One deduction record: what it was for, the amount in yuan (signed) and when. */
public class DeductMoneyDetail {
    public String type;
    public String title;
    public String money;
    public String ctime;

    public DeductMoneyDetail() {
    }
}
