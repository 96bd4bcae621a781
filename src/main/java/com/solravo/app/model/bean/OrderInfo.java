/*
 * Holds one order record, with its line items kept as a list of OrderGoods in order_detail, as
 * public fields with plain getters and setters. The money values price, alipay_total_price and
 * user_income, and the count num, are Strings. Any arithmetic must parse them first, so a null or
 * non-numeric value fails at that parse step, not here. status, tk_status and order_type are raw
 * ints whose values have no meaning fixed in this class.
 */
package com.solravo.app.model.bean;

import com.solravo.app.model.order.OrderGoods;

import java.util.List;

public class OrderInfo {

    /**
     * There are two identifiers: id is a String and order_id is a long. Nothing here keeps them in
     * step with each other.
     */
    public String id;
    public long order_id;
    public String ctime;
    public String price;
    public String num;
    public String alipay_total_price;
    public int status;
    public int tk_status;
    public String product_id;
    public String sn;
    public String trade_parent_id;
    public int order_type;
    public String user_income;
    public String item_title;
    public String item_picture;
    public String order_source;

    public String getAlipay_total_price() {
        return alipay_total_price;
    }

    public String getCtime() {
        return ctime;
    }

    public String getId() {
        return id;
    }

    public String getItem_picture() {
        return item_picture;
    }

    public String getItem_title() {
        return item_title;
    }

    public String getNum() {
        return num;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getOrder_source() {
        return order_source;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public int getTk_status() {
        return tk_status;
    }

    public String getTrade_parent_id() {
        return trade_parent_id;
    }

    public String getUser_income() {
        return user_income;
    }

    public void setAlipay_total_price(String alipay_total_price) {
        this.alipay_total_price = alipay_total_price;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem_picture(String item_picture) {
        this.item_picture = item_picture;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setOrder_source(String order_source) {
        this.order_source = order_source;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTk_status(int tk_status) {
        this.tk_status = tk_status;
    }

    public void setTrade_parent_id(String trade_parent_id) {
        this.trade_parent_id = trade_parent_id;
    }

    public void setUser_income(String user_income) {
        this.user_income = user_income;
    }


    /**
     * Returns the stored list reference itself, so changes made through it show in this object. It
     * is null until a list is set.
     */
    public List<OrderGoods> getOrder_detail() {
        return order_detail;
    }

    /**
     * Stores the given reference without copying it, so later changes the caller makes to that
     * list also appear here.
     */
    public void setOrder_detail(List<OrderGoods> order_detail) {
        this.order_detail = order_detail;
    }

    /**
     * May be null when no list was ever set, so code that iterates it should check first.
     */
    public List<OrderGoods> order_detail;

}
