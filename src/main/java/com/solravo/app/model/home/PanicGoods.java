/*
 * Holds one goods record for the home screen as plain data with no logic: each getter returns its
 * field and each setter overwrites it with no checks or conversion. The fields are public, so
 * callers may read or write them directly and bypass the accessors with the same effect. Most
 * values are kept as String, including ones that look numeric, so any arithmetic or comparison has
 * to parse them first and handle null or malformed text. A nested MaterialInfoBean carries a
 * further group of string fields (video URLs, an image, text), and the outer record only keeps a
 * reference to it.
 */
package com.solravo.app.model.home;

/**
 * No constructor is declared, so Java's default one leaves every String and the nested bean null,
 * the int fields 0 and click false until something sets them.
 */
public class PanicGoods {

    public String admin_todaysale;
    public String basesale;
    /**
     * Typed as Object rather than String, so whatever was stored is returned as is; readers must
     * check its runtime type before casting, since a cast to String fails with ClassCastException
     * on anything else.
     */
    public Object clickurl;
    public String couponmoney;
    public String couponnum;
    public String couponreceive;
    public String couponsurplus;
    public String couponurl;
    public String detial_video_cover;
    public String down_type;
    public String is_foreshow;
    public String itemdesc;
    public String itemendprice;
    public String itemid;
    public String itempic;
    public String itempic_copy;
    public String itemprice;
    public String itemsale;
    public String itemsale2;
    public String grab_type;
    public String itemshorttitle;
    public String itemtitle;
    public String material_id;
    public String main_video_cover;
    /**
     * Only a reference is stored, and getMaterial_info returns that same instance, so changes made
     * through it are visible from this record; it is null until set.
     */
    public MaterialInfoBean material_info;
    public String product_id;
    public String rob_num;
    public String sellernick;
    public String shopname;
    /**
     * One of only two int fields, with todaysale; unlike the String fields it can never be null
     * and reads 0 when unset, which callers cannot tell apart from an explicit 0.
     */
    public int shoptype;
    public String short_itemdesc;
    public String son_category;
    public String start_time;
    public String tkmoney;
    public String tkrates;
    /**
     * Independent of admin_todaysale, which is a String: setting one never updates the other, so
     * code that shows either must pick the field it means.
     */
    public int todaysale;
    public String virtual_sum;
    /**
     * Defaults to false; unlike every other field it is read through an is-prefixed accessor,
     * isClick, following the JavaBeans convention for booleans.
     */
    public boolean click;

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    /**
     * Sets only itemsale2; itemsale keeps its own value and has its own setter further down, so
     * the two sale strings can differ.
     */
    public void setItemsale2(String itemsale2) {
        this.itemsale2 = itemsale2;
    }

    public String getAdmin_todaysale() {
        return admin_todaysale;
    }

    public void setAdmin_todaysale(String admin_todaysale) {
        this.admin_todaysale = admin_todaysale;
    }

    public String getBasesale() {
        return basesale;
    }

    public void setBasesale(String basesale) {
        this.basesale = basesale;
    }

    public Object getClickurl() {
        return clickurl;
    }

    public void setClickurl(Object clickurl) {
        this.clickurl = clickurl;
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

    public String getDetial_video_cover() {
        return detial_video_cover;
    }

    public void setDetial_video_cover(String detial_video_cover) {
        this.detial_video_cover = detial_video_cover;
    }

    public String getDown_type() {
        return down_type;
    }

    public void setDown_type(String down_type) {
        this.down_type = down_type;
    }

    public String getIs_foreshow() {
        return is_foreshow;
    }

    public void setIs_foreshow(String is_foreshow) {
        this.is_foreshow = is_foreshow;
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

    /**
     * Returns itemsale2 as stored, with no fallback to itemsale when it is null.
     */
    public String getItemsale2() {
        return itemsale2;
    }

    public void setItemsale(String itemsale) {
        this.itemsale = itemsale;
    }

    public String getGrab_type() {
        return grab_type;
    }

    public void setGrab_type(String grab_type) {
        this.grab_type = grab_type;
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

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getMain_video_cover() {
        return main_video_cover;
    }

    public void setMain_video_cover(String main_video_cover) {
        this.main_video_cover = main_video_cover;
    }

    public MaterialInfoBean getMaterial_info() {
        return material_info;
    }

    public void setMaterial_info(MaterialInfoBean material_info) {
        this.material_info = material_info;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getRob_num() {
        return rob_num;
    }

    public void setRob_num(String rob_num) {
        this.rob_num = rob_num;
    }

    public String getSellernick() {
        return sellernick;
    }

    public void setSellernick(String sellernick) {
        this.sellernick = sellernick;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public int getShoptype() {
        return shoptype;
    }

    public void setShoptype(int shoptype) {
        this.shoptype = shoptype;
    }

    public String getShort_itemdesc() {
        return short_itemdesc;
    }

    public void setShort_itemdesc(String short_itemdesc) {
        this.short_itemdesc = short_itemdesc;
    }

    public String getSon_category() {
        return son_category;
    }

    public void setSon_category(String son_category) {
        this.son_category = son_category;
    }

    /**
     * Kept as raw text; no parsing to a date happens here, so the format is whatever the setter
     * was given.
     */
    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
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

    public int getTodaysale() {
        return todaysale;
    }

    public void setTodaysale(int todaysale) {
        this.todaysale = todaysale;
    }

    public String getVirtual_sum() {
        return virtual_sum;
    }

    public void setVirtual_sum(String virtual_sum) {
        this.virtual_sum = virtual_sum;
    }

    /**
     * Static nested, so it can be created and filled without a PanicGoods instance and then
     * attached with setMaterial_info; like the outer class, its fields are public and its
     * accessors do no checks.
     */
    public static class MaterialInfoBean {

        public String detail_video_url;
        public String main_video_url;
        public String seckill_content;

        public String getDetail_video_url() {
            return detail_video_url;
        }

        public void setDetail_video_url(String detail_video_url) {
            this.detail_video_url = detail_video_url;
        }

        public String getMain_video_url() {
            return main_video_url;
        }

        public void setMain_video_url(String main_video_url) {
            this.main_video_url = main_video_url;
        }

        public String getSeckill_content() {
            return seckill_content;
        }

        public void setSeckill_content(String seckill_content) {
            this.seckill_content = seckill_content;
        }

        /**
         * Declared after the other fields' accessors but behaves the same: public, null until set,
         * returned unchanged by getImage.
         */
        public String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
