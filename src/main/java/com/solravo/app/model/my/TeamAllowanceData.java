/*
 * Describes one allowance entry: a money string, a business name and a numeric business type, set
 * through public fields, setters or constructors.
 */
package com.solravo.app.model.my;

public class TeamAllowanceData {

    /**
     * Leaves money and bizName null and bizType 0 until they are set.
     */
    public TeamAllowanceData() {
    }

    public String money;
    public String bizName;
    /**
     * A long, so it compares as a number rather than as text like the other two fields.
     */
    public long bizType;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public long getBizType() {
        return bizType;
    }

    public void setBizType(long bizType) {
        this.bizType = bizType;
    }


    public TeamAllowanceData(String money, String bizName, long bizType) {
        this.money = money;
        this.bizName = bizName;
        this.bizType = bizType;
    }

    public TeamAllowanceData(String money, String bizName) {
        this.money = money;
        this.bizName = bizName;
        this.bizType = bizType;
    }
}
