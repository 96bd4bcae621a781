/*
 * Plain holder with the same money and status fields as AnglePayResult plus an image string; each
 * accessor reads or writes its field directly and checks nothing.
 */
package com.solravo.app.model.my;

public class BaseAngleInfo {

    public String angelMoney;
    public String userMoney;
    public String angelImage;
    public int status;
    /**
     * This is a String here, while AnglePayResult.contract is an int, so a value cannot move
     * between the two classes without a conversion.
     */
    public String contract;

    public String getAngelImage() {
        return angelImage;
    }

    public void setAngelImage(String angelImage) {
        this.angelImage = angelImage;
    }


    public String getAngelMoney() {
        return angelMoney;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public int getStatus() {
        return status;
    }

    public String getContract() {
        return contract;
    }

    public void setAngelMoney(String angelMoney) {
        this.angelMoney = angelMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }
}
