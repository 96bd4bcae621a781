/*
 * Holds the full record for one goods entry as public fields with getter and setter pairs: title
 * and images, seller and shop data, price and coupon strings, category names, share texts and
 * several int flags. It implements Serializable, and so do its two nested types, so a whole
 * instance, including its image list and shop logo, can go through Java serialization. The Gson
 * annotation on SmallImagesBean.urls shows the data is read with Gson; under Gson's default
 * naming, each other field matches a JSON key of the same spelling. No method computes, parses or
 * checks a value.
 */
package com.solravo.app.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared here or in the nested types, so the runtime derives one from
 * each class's shape; any field change makes earlier serialized copies fail to load.
 */
public class GoodsDetail implements Serializable {

    public String title;
    public String provcity;

    /**
     * A nested object, not a list. The image strings sit in its urls field, so callers read
     * small_images.urls and must handle a null at either level.
     */
    public SmallImagesBean small_images;
    /**
     * is_collection is an int flag, not a boolean, so code reading it compares numbers.
     */
    public int is_collection;
    public String num_iid;
    /**
     * seller_id is a long, while num_iid, the other identifier here, is a String.
     */
    public long seller_id;
    public int business_id;

    /**
     * Another nested object whose only content is its own pict_url, a field separate from the
     * top-level pict_url.
     */
    public ShopLogoBean shop_logo;
    public String video;
    public String pict_url;
    public int volume;
    public String nick;
    /**
     * Coupon amounts, coupon times and prices are kept as strings exactly as received, so any
     * arithmetic or date comparison needs parsing first, and a malformed value only surfaces at
     * that point.
     */
    public String coupon_price;
    public String coupon_info;
    public String coupon_start_time;
    public String coupon_end_time;
    public String max_commission_rate;
    public String price;
    public String zk_final_price;
    public String reserve_price;
    public String item_url;
    public String coupon_click_url;
    /**
     * product_type and good_type are separate int codes; nothing here limits their range.
     */
    public int product_type;
    /**
     * The only boolean field; it stays false when no value is set.
     */
    public boolean twenty_seconds;
    public int good_type;
    /**
     * desc stays null unless set, so readers must check for null before iterating.
     */
    public List<String> desc;




    /**
     * The money, coin and account amounts below are mostly strings, but yo_money and yo_money_not
     * are ints, so the two groups need different handling.
     */
    public String get_money;
    public String upgrade_money;
    public String coin;
    public String cat_name;
    public String cat_leaf_name;
    public int yo_money;
    public int yo_money_not;
    public String user_deduction_account ;
    public String material_lib_type;
    /**
     * user_type is an int, while the neighbouring material_lib_type is a String.
     */
    public int user_type;
    public String deduction_account;
    public String cash;

    /**
     * Share fields for image, text, URL, number and money are all strings, share_num included.
     */
    public String share_img;
    public String share_txt;
    public String share_url;
    public String share_num;
    public String share_money;

    public String recommended_language;
    public String oidCardId;
    /**
     * course_welfare_befor is spelled as shown; renaming the field changes both its JSON key under
     * default naming and its serialized form.
     */
    public String course_welfare_befor;
    public String course_welfare_after;
    public String productPoint;


    public int getBusiness_id() {
        return business_id;
    }

    public String getCash() {
        return cash;
    }

    public String getCat_leaf_name() {
        return cat_leaf_name;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCoin() {
        return coin;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCourse_welfare_after() {
        return course_welfare_after;
    }

    public String getCourse_welfare_befor() {
        return course_welfare_befor;
    }

    public String getDeduction_account() {
        return deduction_account;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getDesc() {
        return desc;
    }

    public String getGet_money() {
        return get_money;
    }

    public int getGood_type() {
        return good_type;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getMaterial_lib_type() {
        return material_lib_type;
    }

    public String getMax_commission_rate() {
        return max_commission_rate;
    }

    public String getNick() {
        return nick;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getOidCardId() {
        return oidCardId;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getPrice() {
        return price;
    }

    public String getProductPoint() {
        return productPoint;
    }

    public int getProduct_type() {
        return product_type;
    }

    public String getProvcity() {
        return provcity;
    }

    public String getRecommended_language() {
        return recommended_language;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_money() {
        return share_money;
    }

    public String getShare_num() {
        return share_num;
    }

    public String getShare_txt() {
        return share_txt;
    }

    public String getShare_url() {
        return share_url;
    }

    public ShopLogoBean getShop_logo() {
        return shop_logo;
    }

    public SmallImagesBean getSmall_images() {
        return small_images;
    }

    public String getTitle() {
        return title;
    }

    public String getUpgrade_money() {
        return upgrade_money;
    }

    public String getUser_deduction_account() {
        return user_deduction_account;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getVideo() {
        return video;
    }

    public int getVolume() {
        return volume;
    }

    public int getYo_money() {
        return yo_money;
    }

    public int getYo_money_not() {
        return yo_money_not;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    /**
     * The boolean getter uses the is prefix, so the property reads as twenty_seconds.
     */
    public boolean isTwenty_seconds() {
        return twenty_seconds;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setCat_leaf_name(String cat_leaf_name) {
        this.cat_leaf_name = cat_leaf_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public void setCourse_welfare_after(String course_welfare_after) {
        this.course_welfare_after = course_welfare_after;
    }

    public void setCourse_welfare_befor(String course_welfare_befor) {
        this.course_welfare_befor = course_welfare_befor;
    }

    public void setDeduction_account(String deduction_account) {
        this.deduction_account = deduction_account;
    }

    /**
     * Stores the given list without copying it; later changes the caller makes to that list also
     * change desc.
     */
    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public void setGet_money(String get_money) {
        this.get_money = get_money;
    }

    public void setGood_type(int good_type) {
        this.good_type = good_type;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setMaterial_lib_type(String material_lib_type) {
        this.material_lib_type = material_lib_type;
    }

    public void setMax_commission_rate(String max_commission_rate) {
        this.max_commission_rate = max_commission_rate;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public void setOidCardId(String oidCardId) {
        this.oidCardId = oidCardId;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductPoint(String productPoint) {
        this.productPoint = productPoint;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public void setRecommended_language(String recommended_language) {
        this.recommended_language = recommended_language;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setShare_money(String share_money) {
        this.share_money = share_money;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public void setShare_txt(String share_txt) {
        this.share_txt = share_txt;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShop_logo(ShopLogoBean shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setSmall_images(SmallImagesBean small_images) {
        this.small_images = small_images;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTwenty_seconds(boolean twenty_seconds) {
        this.twenty_seconds = twenty_seconds;
    }

    public void setUpgrade_money(String upgrade_money) {
        this.upgrade_money = upgrade_money;
    }

    public void setUser_deduction_account(String user_deduction_account) {
        this.user_deduction_account = user_deduction_account;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setYo_money(int yo_money) {
        this.yo_money = yo_money;
    }

    public void setYo_money_not(int yo_money_not) {
        this.yo_money_not = yo_money_not;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    /**
     * Must implement Serializable because GoodsDetail keeps an instance in a non-transient field;
     * otherwise writing a GoodsDetail throws NotSerializableException.
     */
    public static class SmallImagesBean implements Serializable {
        /**
         * Maps the JSON key string onto urls, so the incoming data keeps its own key while Java
         * code uses urls. Renaming the field is then possible without breaking parsing, but
         * changing this annotation is not.
         */
        @SerializedName("string")
        public List<String> urls;

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }
    }

    /**
     * Needs Serializable for the same reason as SmallImagesBean; its one field has no annotation,
     * so its JSON key is pict_url.
     */
    public static class ShopLogoBean implements Serializable {
        public String pict_url;

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }
    }
}
