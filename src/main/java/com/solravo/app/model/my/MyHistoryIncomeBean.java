/*
 * Holds one row of a history list: string amounts named others, team, tt1 and tt2, int year, month
 * and create_date_month, and an isTitle flag; accessors read and write the public fields directly.
 * MyHistoryIncomeInfo.YearDataBean groups these rows under a year.
 */
package com.solravo.app.model.my;

public class MyHistoryIncomeBean {
    public String others;
    public String team;
    public String tt1;
    public String tt2;
    public int create_date_month;
    public int month;
    public int year;
    /**
     * Exposed through isTitle and setTitle, so bean-style tools see a property called title while
     * the field itself is named isTitle; it is false until set.
     */
    public boolean isTitle;

    public int getCreate_date_month() {
        return create_date_month;
    }

    public int getMonth() {
        return month;
    }

    public String getOthers() {
        return others;
    }

    public String getTeam() {
        return team;
    }

    public String getTt1() {
        return tt1;
    }

    public String getTt2() {
        return tt2;
    }

    public int getYear() {
        return year;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setCreate_date_month(int create_date_month) {
        this.create_date_month = create_date_month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public void setTeam(String team) {
        this.team = team;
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

    public void setYear(int year) {
        this.year = year;
    }
}
