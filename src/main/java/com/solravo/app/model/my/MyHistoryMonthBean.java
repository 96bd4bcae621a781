/*
 * Holds one row with string amounts others, tt1 and tt2, int day and month, and an isTitle flag,
 * all read and written through direct accessors.
 */
package com.solravo.app.model.my;

public class MyHistoryMonthBean {

    public String others;
    public String tt1;
    public String tt2;
    public int day;

    public int month;

    /**
     * Accessed as isTitle and setTitle, as in MyHistoryIncomeBean; it defaults to false, and day
     * and month default to 0 until set.
     */
    public boolean isTitle;

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public String getOthers() {
        return others;
    }

    public String getTt1() {
        return tt1;
    }

    public String getTt2() {
        return tt2;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setTt1(String tt1) {
        this.tt1 = tt1;
    }

    public void setTt2(String tt2) {
        this.tt2 = tt2;
    }
}
