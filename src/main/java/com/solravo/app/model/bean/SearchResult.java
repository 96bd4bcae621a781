/*
 * Holds one product search hit as flat public fields with plain getters and setters, plus a nested
 * wrapper for the product's extra image URLs. Prices, commission figures, coupon amounts and
 * coupon times are Strings, while counts and some ids are ints or a long. Callers must convert
 * values before comparing or calculating with them. No accessor validates its input, and fields
 * never set stay null or 0.
 */
package com.solravo.app.model.bean;

import java.util.List;

public class SearchResult {

    /**
     * Unset int fields such as category_id read as 0, so a real 0 and a missing value look the
     * same.
     */
    public int category_id;
    public String category_name;
    /**
     * commission_rate, commission_type and coupon_amount are Strings. Any percentage or amount
     * calculation has to parse them first, and a parse failure surfaces at that point.
     */
    public String commission_rate;
    public String commission_type;
    public String coupon_amount;
    /**
     * Coupon start and end times are kept as Strings, so putting them in order needs parsing.
     * Comparing the raw strings only orders them correctly when both use the same fixed-width
     * format.
     */
    public String coupon_end_time;
    public String coupon_id;
    public String coupon_info;
    /**
     * The two coupon counts are separate ints, and nothing here keeps coupon_remain_count at or
     * below coupon_total_count.
     */
    public int coupon_remain_count;
    public String coupon_share_url;
    public String coupon_start_fee;
    public String coupon_start_time;
    public int coupon_total_count;
    public String include_dxjh;
    public String include_mkt;
    public String info_dxjh;
    public String item_description;
    /**
     * item_id is a long while num_iid is a String, and nothing here keeps them equal. Code that
     * matches items must pick one and convert the other.
     */
    public long item_id;
    public String item_url;
    public int level_one_category_id;
    public String level_one_category_name;
    public String nick;
    public String num_iid;
    public String pict_url;
    public String provcity;
    /**
     * reserve_price and zk_final_price are Strings. To get the difference, parse both first: for
     * example, "99.00" and "79.00" give 20.00.
     */
    public String reserve_price;
    /**
     * seller_id is an int, unlike the long item_id, so it cannot hold a value above 2147483647.
     */
    public int seller_id;
    public int shop_dsr;
    public String shop_title;
    public String short_title;
    /**
     * Holds a wrapper object rather than the list itself. The image URLs sit in the wrapper's
     * string field, so reaching them takes two null checks.
     */
    public SmallImagesBean small_images;
    public String title;
    public String tk_total_commi;
    public String tk_total_sales;
    public String url;
    public int user_type;
    /**
     * volume is an int and tk_total_sales is a String. Neither is derived from the other here.
     */
    public int volume;
    public String white_image;
    public String x_id;
    public String zk_final_price;

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public String getCommission_type() {
        return commission_type;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public int getCoupon_remain_count() {
        return coupon_remain_count;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }

    public String getCoupon_start_fee() {
        return coupon_start_fee;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public int getCoupon_total_count() {
        return coupon_total_count;
    }

    public String getInclude_dxjh() {
        return include_dxjh;
    }

    public String getInclude_mkt() {
        return include_mkt;
    }

    public String getInfo_dxjh() {
        return info_dxjh;
    }

    public String getItem_description() {
        return item_description;
    }

    public long getItem_id() {
        return item_id;
    }

    public String getItem_url() {
        return item_url;
    }

    public int getLevel_one_category_id() {
        return level_one_category_id;
    }

    public String getLevel_one_category_name() {
        return level_one_category_name;
    }

    public String getNick() {
        return nick;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getProvcity() {
        return provcity;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public int getShop_dsr() {
        return shop_dsr;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getShort_title() {
        return short_title;
    }

    /**
     * Returns the wrapper, not the list; call getString on it to get the URLs.
     */
    public SmallImagesBean getSmall_images() {
        return small_images;
    }

    public String getTitle() {
        return title;
    }

    public String getTk_total_commi() {
        return tk_total_commi;
    }

    public String getTk_total_sales() {
        return tk_total_sales;
    }

    public String getUrl() {
        return url;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getVolume() {
        return volume;
    }

    public String getWhite_image() {
        return white_image;
    }

    public String getX_id() {
        return x_id;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    /**
     * Setters store values exactly as given, so a negative or zero category_id is accepted.
     */
    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public void setCommission_type(String commission_type) {
        this.commission_type = commission_type;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public void setCoupon_remain_count(int coupon_remain_count) {
        this.coupon_remain_count = coupon_remain_count;
    }

    public void setCoupon_share_url(String coupon_share_url) {
        this.coupon_share_url = coupon_share_url;
    }

    public void setCoupon_start_fee(String coupon_start_fee) {
        this.coupon_start_fee = coupon_start_fee;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public void setCoupon_total_count(int coupon_total_count) {
        this.coupon_total_count = coupon_total_count;
    }

    public void setInclude_dxjh(String include_dxjh) {
        this.include_dxjh = include_dxjh;
    }

    public void setInclude_mkt(String include_mkt) {
        this.include_mkt = include_mkt;
    }

    public void setInfo_dxjh(String info_dxjh) {
        this.info_dxjh = info_dxjh;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setLevel_one_category_id(int level_one_category_id) {
        this.level_one_category_id = level_one_category_id;
    }

    public void setLevel_one_category_name(String level_one_category_name) {
        this.level_one_category_name = level_one_category_name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public void setShop_dsr(int shop_dsr) {
        this.shop_dsr = shop_dsr;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public void setSmall_images(SmallImagesBean small_images) {
        this.small_images = small_images;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTk_total_commi(String tk_total_commi) {
        this.tk_total_commi = tk_total_commi;
    }

    public void setTk_total_sales(String tk_total_sales) {
        this.tk_total_sales = tk_total_sales;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setWhite_image(String white_image) {
        this.white_image = white_image;
    }

    public void setX_id(String x_id) {
        this.x_id = x_id;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    /**
     * Declared static, so it can be created without a SearchResult instance. It wraps a single
     * list field.
     */
    public static class SmallImagesBean {
        /**
         * Despite the name string, it holds a list of Strings. setString keeps the passed list
         * reference as is, without copying it.
         */
        public List<String> string;

        public List<String> getString() {
            return string;
        }

        public void setString(List<String> string) {
            this.string = string;
        }
    }
}
