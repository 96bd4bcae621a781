/*
 * Describes one gift claim: a numeric id, two name fields, a photo url, a phone number, the
 * product name and an int state. All are plain fields with no checks.
 */
package com.solravo.app.model.sdd;

/** One gift claim waiting for (or past) the giver's review. */
public class SddFreeGoodsOrderInfo {
    /**
     * id is an int here, while SddGoodsInfo and SddVipGoodsInfo use string ids. An unset id reads
     * 0.
     */
    private int id;
    private String nickname;
    private String headimgurl;
    /**
     * mobile is kept as text, so leading zeros and symbols survive; no format check is done.
     */
    private String mobile;
    /**
     * nickname and inickname are separate fields set through separate setters, and headimgurl sits
     * beside nickname only.
     */
    private String inickname;
    private String product_name;
    /**
     * apply_state is a plain int whose values are not defined in this class. An unset instance
     * reads 0.
     */
    private int apply_state;

    public SddFreeGoodsOrderInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getInickname() {
        return inickname;
    }

    public void setInickname(String inickname) {
        this.inickname = inickname;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getApply_state() {
        return apply_state;
    }

    public void setApply_state(int apply_state) {
        this.apply_state = apply_state;
    }
}
