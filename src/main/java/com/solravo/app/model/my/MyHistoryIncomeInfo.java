/*
 * Holds summary income figures as strings plus a two-level list: data holds YearDataBean entries,
 * and each entry pairs an int year with its own list of MyHistoryIncomeBean rows. Nothing here
 * sorts, sums or checks the figures, so the totals and the rows agree only as far as whatever
 * filled them makes them agree.
 */
package com.solravo.app.model.my;

import java.util.List;

public class MyHistoryIncomeInfo {

    public String othersIncome;
    public String teamIncome;
    public String taobaoIncome;
    public String vipIncome;
    public String totalIncome;
    /**
     * Null until set; getData hands back the stored list itself, so edits made through it change
     * this object.
     */
    public List<YearDataBean> data;

    public List<YearDataBean> getData() {
        return data;
    }

    public String getOthersIncome() {
        return othersIncome;
    }

    public String getTaobaoIncome() {
        return taobaoIncome;
    }

    public String getTeamIncome() {
        return teamIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getVipIncome() {
        return vipIncome;
    }

    public void setData(List<YearDataBean> data) {
        this.data = data;
    }

    public void setOthersIncome(String othersIncome) {
        this.othersIncome = othersIncome;
    }

    public void setTaobaoIncome(String taobaoIncome) {
        this.taobaoIncome = taobaoIncome;
    }

    public void setTeamIncome(String teamIncome) {
        this.teamIncome = teamIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setVipIncome(String vipIncome) {
        this.vipIncome = vipIncome;
    }

    /**
     * A static nested class, so it can be created without an outer MyHistoryIncomeInfo instance;
     * its year is not checked against the year fields of the rows it holds.
     */
    public static class YearDataBean {

        public int year;
        public List<MyHistoryIncomeBean> data;

        public List<MyHistoryIncomeBean> getData() {
            return data;
        }

        public int getYear() {
            return year;
        }

        public void setData(List<MyHistoryIncomeBean> data) {
            this.data = data;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
