/*
 * Plain holder for a result with two money amounts kept as strings and two int codes, contract and
 * status; every accessor reads or writes its public field directly, with no checks or conversion.
 */
package com.solravo.app.model.my;

public class AnglePayResult {

    public String angelMoney;
    public int contract;
    public int status;
    public String userMoney;

    public String getAngelMoney() {
        return angelMoney;
    }

    public int getContract() {
        return contract;
    }

    public int getStatus() {
        return status;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setAngelMoney(String angelMoney) {
        this.angelMoney = angelMoney;
    }

    public void setContract(int contract) {
        this.contract = contract;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }
}
