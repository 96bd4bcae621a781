package com.solravo.app.model.bean;

/** A tab of a tab bar: title, optional count and a tag. */
public class TabBean {
    public String content;
    public int num;
    public boolean isShowMoney;
    public int tag;

    public TabBean() {
    }

    public TabBean(String content, int num, boolean isShowMoney) {
        this.content = content;
        this.num = num;
        this.isShowMoney = isShowMoney;
    }

    public TabBean(String content, int num, boolean isShowMoney, int tag) {
        this(content, num, isShowMoney);
        this.tag = tag;
    }
}
