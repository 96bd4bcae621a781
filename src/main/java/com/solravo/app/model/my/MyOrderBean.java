/*
 * Holds one order record: user display fields, order ids and times as strings, an int status, a
 * long vip_order_id and an is_agent flag. The only constructor takes a nickname, so every other
 * field starts at its default and is filled later through setters or direct field access. No
 * accessor validates or converts a value.
 */
package com.solravo.app.model.my;

public class MyOrderBean {

    public String nickname;
    public String headimgurl;
    public String ctime;
    public String mtime;
    public String order_id;
    public String image_url;
    public String product_name;
    public int status;
    /**
     * Kept as a long, while order_id is a String; the two are stored separately and nothing here
     * ties one to the other.
     */
    public long   vip_order_id;
    public String order_source;
    public String order_type;
    /**
     * The amount is held as a string, so a caller must parse it before doing any arithmetic with
     * it.
     */
    public String user_income;
    public String sn;
    /**
     * A boolean here, whereas MyRemainMoneyInfo.is_agent is an int; its getter follows the bean
     * rule for booleans and is named isIs_agent.
     */
    public boolean is_agent;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so new MyOrderBean() does
     * not compile and every instance must be given a nickname, which may be null.
     */
    public MyOrderBean(String nickname){
        this.nickname = nickname;
    }

    public boolean isIs_agent() {
        return is_agent;
    }

    public void setIs_agent(boolean is_agent) {
        this.is_agent = is_agent;
    }

    public String getCtime() {
        return ctime;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getMtime() {
        return mtime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_source() {
        return order_source;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getUser_income() {
        return user_income;
    }

    public int getStatus() {
        return status;
    }

    public long getVip_order_id() {
        return vip_order_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_source(String order_source) {
        this.order_source = order_source;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_income(String user_income) {
        this.user_income = user_income;
    }

    public void setVip_order_id(long vip_order_id) {
        this.vip_order_id = vip_order_id;
    }
}
