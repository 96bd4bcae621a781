/*
 * Goods data used to build a share poster: a title, a main picture plus a nested list of small
 * images, several prices, a sales volume, share links and a code string. It is a plain holder. The
 * nested SmallImagesBean wraps the picture list one level down, so reading it takes
 * getSmall_images().getString(), and either step may return null.
 */
package com.solravo.app.model.bean;

import java.util.List;

/** Goods data for the share poster. */
public class GoodsShareInfo {
    private String title;
    private String pict_url;
    /**
     * small_images is an object, not a list: the urls sit in its string field, so a missing
     * wrapper and a missing list are two separate null cases.
     */
    private SmallImagesBean small_images;
    /**
     * price, zk_final_price, reserve_price and coupon_price are separate strings, and none of them
     * is derived here.
     */
    private String price;
    private String zk_final_price;
    private String reserve_price;
    private String coupon_price;
    private String volume;
    /**
     * Both share_url and short_url are kept; the class does not derive one from the other.
     */
    private String share_url;
    private String short_url;
    private String get_money;
    /**
     * tkl_code is held as an opaque string.
     */
    private String tkl_code;

    public GoodsShareInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public SmallImagesBean getSmall_images() {
        return small_images;
    }

    public void setSmall_images(SmallImagesBean small_images) {
        this.small_images = small_images;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShort_url() {
        return short_url;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }

    public String getGet_money() {
        return get_money;
    }

    public void setGet_money(String get_money) {
        this.get_money = get_money;
    }

    public String getTkl_code() {
        return tkl_code;
    }

    public void setTkl_code(String tkl_code) {
        this.tkl_code = tkl_code;
    }

    /** The goods' small images. */
    public static class SmallImagesBean {
        /**
         * The list field is named string, and its getter getString() returns the List, not text.
         */
        private List<String> string;

        public SmallImagesBean() {
        }

        public List<String> getString() {
            return string;
        }

        public void setString(List<String> string) {
            this.string = string;
        }
    }
}
