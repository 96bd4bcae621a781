/*
 * Holds balance-related string amounts, an int is_agent code and a showYoumi flag, each read and
 * written directly with no checks.
 */
package com.solravo.app.model.my;

public class MyRemainMoneyInfo {

    public String coin;
    public String currency;
    public String deduction_account;
    public String money;
    /**
     * An int, not a boolean, and readable through both getIs_agent and isIs_agent, which return
     * the same value; for example, after setIs_agent(1) both return 1.
     */
    public int is_agent;
    public boolean showYoumi;

    public String getCoin() {
        return coin;
    }

    public int getIs_agent() {
        return is_agent;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeduction_account() {
        return deduction_account;
    }

    public String getMoney() {
        return money;
    }

    public int isIs_agent() {
        return is_agent;
    }

    public boolean isShowYoumi() {
        return showYoumi;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeduction_account(String deduction_account) {
        this.deduction_account = deduction_account;
    }

    public void setIs_agent(int is_agent) {
        this.is_agent = is_agent;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setShowYoumi(boolean showYoumi) {
        this.showYoumi = showYoumi;
    }
}
