/*
 * Plain data holder for one item record: one public field per attribute, each with a getter that
 * returns it and a setter that replaces it with no checks or conversion. Because the fields are
 * public, direct access and the accessors read and write the same storage. Values such as prices,
 * counts, times and rates are all kept as String, so any arithmetic or comparison needs the caller
 * to parse them, and three fields are typed Object.
 */
package com.solravo.app.model;

public class HaoDanKuInfo {

    /**
     * No constructor fills the fields, so each stays null until set.
     */
    public String activity_type;
    public String activityid;
    public String coupon_condition;
    public String couponendtime;
    public String couponexplain;
    /**
     * Kept as text; a null or non-numeric value reaches whoever parses it unchanged.
     */
    public String couponmoney;
    public String couponnum;
    public String couponreceive;
    /**
     * Stored apart from couponreceive; neither is derived from or kept in step with the other.
     */
    public String couponreceive2;
    public String couponstarttime;
    public String couponsurplus;
    public String couponurl;
    public String cuntao;
    public String discount;
    public String down_type;
    /**
     * end_time, start_time and starttime are three separate fields, and setting one leaves the
     * others untouched.
     */
    public String end_time;
    public String fqcat;
    public String general_index;
    public String guide_article;
    public String is_brand;
    public String is_explosion;
    public String is_live;
    /**
     * Typed Object, so readers must check the runtime type before casting.
     */
    public Object isquality;
    public String itemdesc;
    public String itemendprice;
    public String itemid;
    public String itempic;
    /**
     * Independent of itempic; changing one does not change the copy.
     */
    public String itempic_copy;
    public String itemprice;
    public String itemsale;
    /**
     * Separate from itemsale with no link between the two.
     */
    public String itemsale2;
    public String itemshorttitle;
    public String itemtitle;
    /**
     * Typed Object like isquality and planlink; no shape is enforced.
     */
    public Object me;
    public String online_users;
    public String original_article;
    public String original_img;
    /**
     * Typed Object; the getter returns whatever instance was stored.
     */
    public Object planlink;
    public String product_id;
    public String report_status;
    public String seller_id;
    public String seller_name;
    public String sellernick;
    public String shopid;
    public String shopname;
    public String shoptype;
    public String son_category;
    public String start_time;
    public String starttime;
    public String taobao_image;
    public String tkmoney;
    public String tkrates;
    public String tktype;
    public String todaycouponreceive;
    public String todaysale;
    public String userid;
    public String videoid;

    /**
     * Every accessor from here on has the same shape: the getter returns the field and the setter
     * overwrites it, accepting null.
     */
    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getCoupon_condition() {
        return coupon_condition;
    }

    public void setCoupon_condition(String coupon_condition) {
        this.coupon_condition = coupon_condition;
    }

    public String getCouponendtime() {
        return couponendtime;
    }

    public void setCouponendtime(String couponendtime) {
        this.couponendtime = couponendtime;
    }

    public String getCouponexplain() {
        return couponexplain;
    }

    public void setCouponexplain(String couponexplain) {
        this.couponexplain = couponexplain;
    }

    public String getCouponmoney() {
        return couponmoney;
    }

    public void setCouponmoney(String couponmoney) {
        this.couponmoney = couponmoney;
    }

    public String getCouponnum() {
        return couponnum;
    }

    public void setCouponnum(String couponnum) {
        this.couponnum = couponnum;
    }

    public String getCouponreceive() {
        return couponreceive;
    }

    public void setCouponreceive(String couponreceive) {
        this.couponreceive = couponreceive;
    }

    public String getCouponreceive2() {
        return couponreceive2;
    }

    public void setCouponreceive2(String couponreceive2) {
        this.couponreceive2 = couponreceive2;
    }

    public String getCouponstarttime() {
        return couponstarttime;
    }

    public void setCouponstarttime(String couponstarttime) {
        this.couponstarttime = couponstarttime;
    }

    public String getCouponsurplus() {
        return couponsurplus;
    }

    public void setCouponsurplus(String couponsurplus) {
        this.couponsurplus = couponsurplus;
    }

    public String getCouponurl() {
        return couponurl;
    }

    public void setCouponurl(String couponurl) {
        this.couponurl = couponurl;
    }

    public String getCuntao() {
        return cuntao;
    }

    public void setCuntao(String cuntao) {
        this.cuntao = cuntao;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDown_type() {
        return down_type;
    }

    public void setDown_type(String down_type) {
        this.down_type = down_type;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getFqcat() {
        return fqcat;
    }

    public void setFqcat(String fqcat) {
        this.fqcat = fqcat;
    }

    public String getGeneral_index() {
        return general_index;
    }

    public void setGeneral_index(String general_index) {
        this.general_index = general_index;
    }

    public String getGuide_article() {
        return guide_article;
    }

    public void setGuide_article(String guide_article) {
        this.guide_article = guide_article;
    }

    public String getIs_brand() {
        return is_brand;
    }

    public void setIs_brand(String is_brand) {
        this.is_brand = is_brand;
    }

    public String getIs_explosion() {
        return is_explosion;
    }

    public void setIs_explosion(String is_explosion) {
        this.is_explosion = is_explosion;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    /**
     * Returns the stored reference itself, with no cast or copy.
     */
    public Object getIsquality() {
        return isquality;
    }

    public void setIsquality(Object isquality) {
        this.isquality = isquality;
    }

    public String getItemdesc() {
        return itemdesc;
    }

    public void setItemdesc(String itemdesc) {
        this.itemdesc = itemdesc;
    }

    public String getItemendprice() {
        return itemendprice;
    }

    public void setItemendprice(String itemendprice) {
        this.itemendprice = itemendprice;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItempic() {
        return itempic;
    }

    public void setItempic(String itempic) {
        this.itempic = itempic;
    }

    public String getItempic_copy() {
        return itempic_copy;
    }

    public void setItempic_copy(String itempic_copy) {
        this.itempic_copy = itempic_copy;
    }

    public String getItemprice() {
        return itemprice;
    }

    public void setItemprice(String itemprice) {
        this.itemprice = itemprice;
    }

    public String getItemsale() {
        return itemsale;
    }

    public void setItemsale(String itemsale) {
        this.itemsale = itemsale;
    }

    public String getItemsale2() {
        return itemsale2;
    }

    public void setItemsale2(String itemsale2) {
        this.itemsale2 = itemsale2;
    }

    public String getItemshorttitle() {
        return itemshorttitle;
    }

    public void setItemshorttitle(String itemshorttitle) {
        this.itemshorttitle = itemshorttitle;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public Object getMe() {
        return me;
    }

    public void setMe(Object me) {
        this.me = me;
    }

    public String getOnline_users() {
        return online_users;
    }

    public void setOnline_users(String online_users) {
        this.online_users = online_users;
    }

    public String getOriginal_article() {
        return original_article;
    }

    public void setOriginal_article(String original_article) {
        this.original_article = original_article;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public Object getPlanlink() {
        return planlink;
    }

    public void setPlanlink(Object planlink) {
        this.planlink = planlink;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getReport_status() {
        return report_status;
    }

    public void setReport_status(String report_status) {
        this.report_status = report_status;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getSellernick() {
        return sellernick;
    }

    public void setSellernick(String sellernick) {
        this.sellernick = sellernick;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public String getSon_category() {
        return son_category;
    }

    public void setSon_category(String son_category) {
        this.son_category = son_category;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getTaobao_image() {
        return taobao_image;
    }

    public void setTaobao_image(String taobao_image) {
        this.taobao_image = taobao_image;
    }

    public String getTkmoney() {
        return tkmoney;
    }

    public void setTkmoney(String tkmoney) {
        this.tkmoney = tkmoney;
    }

    public String getTkrates() {
        return tkrates;
    }

    public void setTkrates(String tkrates) {
        this.tkrates = tkrates;
    }

    public String getTktype() {
        return tktype;
    }

    public void setTktype(String tktype) {
        this.tktype = tktype;
    }

    public String getTodaycouponreceive() {
        return todaycouponreceive;
    }

    public void setTodaycouponreceive(String todaycouponreceive) {
        this.todaycouponreceive = todaycouponreceive;
    }

    public String getTodaysale() {
        return todaysale;
    }

    public void setTodaysale(String todaysale) {
        this.todaysale = todaysale;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
