/*
 * Holds a list of MyOrderBean orders alongside two income strings. Neither total is computed from
 * the list, and both are kept as text, so a caller must parse them before adding or comparing.
 */
package com.solravo.app.model.my;

import java.util.List;

/** Today's orders page with the income totals shown above it. */
public class MyTodayOrderInfo {
    private String todayIncomeTotal;
    private String teamIncome;
    private List<MyOrderBean> data;

    public MyTodayOrderInfo() {
    }

    public String getTodayIncomeTotal() {
        return todayIncomeTotal;
    }

    public void setTodayIncomeTotal(String todayIncomeTotal) {
        this.todayIncomeTotal = todayIncomeTotal;
    }

    public String getTeamIncome() {
        return teamIncome;
    }

    public void setTeamIncome(String teamIncome) {
        this.teamIncome = teamIncome;
    }

    public List<MyOrderBean> getData() {
        return data;
    }

    public void setData(List<MyOrderBean> data) {
        this.data = data;
    }
}
