/*
 * Holds one history line as plain fields: a description string, a list of detail strings, an
 * amount, a numeric business type and a time string. Nothing is parsed or checked here.
 */
package com.solravo.app.model.oilcard;

import java.util.List;

/** A line of the oil card account history. */
public class OilCardOrderDetail {
    private String accountTypeDes;
    /**
     * Null until set, and may also be empty. Each entry is a separate text string.
     */
    private List<String> accountTypeDesDetail;
    private String money;
    /**
     * biz_type is a primitive int, so an unset value reads 0. Its values are not defined in this
     * class.
     */
    private int biz_type;
    /**
     * ctime is kept as text; any date parsing, and the format it needs, are left to the caller.
     */
    private String ctime;

    public OilCardOrderDetail() {
    }

    public String getAccountTypeDes() {
        return accountTypeDes;
    }

    public void setAccountTypeDes(String accountTypeDes) {
        this.accountTypeDes = accountTypeDes;
    }

    public List<String> getAccountTypeDesDetail() {
        return accountTypeDesDetail;
    }

    public void setAccountTypeDesDetail(List<String> accountTypeDesDetail) {
        this.accountTypeDesDetail = accountTypeDesDetail;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getBiz_type() {
        return biz_type;
    }

    public void setBiz_type(int biz_type) {
        this.biz_type = biz_type;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
