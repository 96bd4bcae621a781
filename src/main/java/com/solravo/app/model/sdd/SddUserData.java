/*
 * Holds the giver's three counts as ints and the income as a string, behind plain accessors with
 * no logic.
 */
package com.solravo.app.model.sdd;

/** The giver's counts and send-more income. */
public class SddUserData {
    /**
     * The counts are primitive ints, so an instance where they were never set reads 0 rather than
     * null.
     */
    private int leftNum;
    private int sendNum;
    private int pendingConfirmNum;
    /**
     * The field and its accessors share the spelling snedMoreIncome, so any mapping by name uses
     * that exact key. The value is a string, not a number.
     */
    private String snedMoreIncome;

    public SddUserData() {
    }

    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public int getSendNum() {
        return sendNum;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public int getPendingConfirmNum() {
        return pendingConfirmNum;
    }

    public void setPendingConfirmNum(int pendingConfirmNum) {
        this.pendingConfirmNum = pendingConfirmNum;
    }

    public String getSnedMoreIncome() {
        return snedMoreIncome;
    }

    public void setSnedMoreIncome(String snedMoreIncome) {
        this.snedMoreIncome = snedMoreIncome;
    }
}
