/*
 * Holds income summary figures and a flat list of MyHistoryMonthBean rows; unlike
 * MyHistoryIncomeInfo, the rows are not grouped by year.
 */
package com.solravo.app.model.my;

import java.util.List;

public class MyHistoryMonthInfo {

    public String othersIncome;
    public String teamIncome;
    /**
     * This field and the next two totals are doubles, while othersIncome and teamIncome are
     * strings, so an unset total reads as 0.0 while an unset string reads as null.
     */
    public double taobaoIncome;
    public double vipIncome;
    public double totalIncome;
    public List<MyHistoryMonthBean> data;

    public List<MyHistoryMonthBean> getData() {
        return data;
    }

    public String getOthersIncome() {
        return othersIncome;
    }

    public double getTaobaoIncome() {
        return taobaoIncome;
    }

    public String getTeamIncome() {
        return teamIncome;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public double getVipIncome() {
        return vipIncome;
    }

    public void setData(List<MyHistoryMonthBean> data) {
        this.data = data;
    }

    public void setOthersIncome(String othersIncome) {
        this.othersIncome = othersIncome;
    }

    public void setTaobaoIncome(double taobaoIncome) {
        this.taobaoIncome = taobaoIncome;
    }

    public void setTeamIncome(String teamIncome) {
        this.teamIncome = teamIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setVipIncome(double vipIncome) {
        this.vipIncome = vipIncome;
    }

}
