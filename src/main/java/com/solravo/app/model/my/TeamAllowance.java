/*
 * Holds a team account string, an all-money string and a list of TeamAllowanceData entries, with
 * getters and setters over public fields.
 */
package com.solravo.app.model.my;

import java.util.List;

public class TeamAllowance {

    public String teamAccount;
    public String allMoney;
    public List<TeamAllowanceData> list;

    public String getTeamAccount() {
        return teamAccount;
    }

    public void setTeamAccount(String teamAccount) {
        this.teamAccount = teamAccount;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public List<TeamAllowanceData> getList() {
        return list;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * here.
     */
    public void setList(List<TeamAllowanceData> list) {
        this.list = list;
    }


}
