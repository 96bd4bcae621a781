package com.solravo.app.model.oil;

/** A user's saving on fuel, shown in the ticker; money is in cents. */
public class OilDiscount {
    private String nickname;
    private String money;

    public OilDiscount() {
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
