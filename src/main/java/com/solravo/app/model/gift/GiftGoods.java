/*
 * Holds one gift product record as a plain data object with public fields, a getter and setter for
 * each, and no logic of its own. Money amounts, times and the shop's item id are kept as Strings,
 * while id, p_id, counts and type codes are numeric, so any arithmetic or date handling has to
 * parse the strings where they are used. Nothing is validated or defaulted: unset Strings are null
 * and unset numbers are 0.
 */
package com.solravo.app.model.gift;

/**
 * The fields are public, so the setters are not the only way to change them, and no setter can be
 * relied on to enforce a rule.
 */
public class GiftGoods {
    public String banner;//"商品详情页面banner等链接",
    public int business_id;//": 商品归属公司,
    /**
     * The reward and deduction amounts from here down to cost are all Strings, so an empty or
     * non-numeric value is stored as given and only fails where a caller parses it.
     */
    public String buyAwardPrice;//: 购买返利,
    public String cash;//"现金抵扣卷金额",
    public String coin;//"yo币金额",
    public String commission;//": 分销返利,
    public String cost;//"yo豆抵扣金额",
    public String couponPrice;//": 优惠券金额,
    public String ctime;//": 创建时间,
    public String deduction_account;//": 普通用户抵扣(淘宝额度),
    public String discountPrice; //: 优惠价格,
    /**
     * Declared long, like GiftType.id, so the two compare without conversion.
     */
    public long gift_type_id;//: "yoka_gift_type id,
    /**
     * id and p_id are numeric while product_id is a String, so the two kinds of id cannot be
     * compared without converting one of them.
     */
    public long id;
    public String imageUrl;//": 商品图片,
    /**
     * This is an int flag rather than a boolean; its value is stored as given and nothing here
     * interprets it.
     */
    public int is_deleted;//" 是否删除,
    public String market_price;//": 市场价格,
    public String mtime;//": 修改时间,
    public String multiple;//": "V1活动抵扣金额",
    public String nick;//": "电商商家的店名,
    public long p_id;//" yoka_product id,
    public String product_id;//": "电商的商品id,
    public String product_img;//": "电商的商品图片",
    public String product_name;//": "电商的商品名称",
    public String product_point;//": "佣金比例",
    /**
     * Values other than the listed codes are not rejected; the field holds whatever was set.
     */
    public int product_type;//"电商的商品所属公司 1：省赚联盟   2：阿里妈妈",
    public int region_type;//"商品所属省份暂时没用   0：所有省份",
    public String reservePrice;// "淘宝购买价格,
    public String sale_price;// 淘宝优惠后的价格",
    /**
     * There are two sales counts, salesNum as a String and volume as an int, so code reading sales
     * must pick the field for the source it wants.
     */
    public String salesNum;//淘宝商品销量
    /**
     * Stored as a long; nothing here orders goods by it, so any sorting is left to callers.
     */
    public long sort;// "排序,
    /**
     * source is a String while topic_id is a long, although both are described as the topic
     * number.
     */
    public String source;//"商品所属专题编号,
    public String title;//"商品名",
    public long topic_id;//"商品所属专题编号,
    public int type;//"yoka_product type for UTT,
    public String user_deduction_account;//"我们丫米的账户抵扣(yo币)",
    public String video;//"商品视频",
    public int volume;//"商品销量",
    /**
     * yo_money and yo_money_not are ints, unlike the String amounts above, so they can hold only
     * whole values.
     */
    public int yo_money;//"yoka_product yo_money,
    public int yo_money_not; //yoka_product
    /**
     * Another String price. Together with reservePrice, sale_price and discountPrice there are
     * several price fields, and this class does not relate them to one another.
     */
    public String zkFinalPrice; // 折扣后价格


    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }

    public String getBanner() {
        return banner;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public String getBuyAwardPrice() {
        return buyAwardPrice;
    }

    public String getCash() {
        return cash;
    }

    public String getCoin() {
        return coin;
    }

    public String getCommission() {
        return commission;
    }

    public String getCost() {
        return cost;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDeduction_account() {
        return deduction_account;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public long getGift_type_id() {
        return gift_type_id;
    }

    /**
     * Getters return the field as is; for Strings that is the same reference the setter stored.
     */
    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMtime() {
        return mtime;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getNick() {
        return nick;
    }

    public long getP_id() {
        return p_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_img() {
        return product_img;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_point() {
        return product_point;
    }

    public int getProduct_type() {
        return product_type;
    }

    public int getRegion_type() {
        return region_type;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public long getSort() {
        return sort;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public long getTopic_id() {
        return topic_id;
    }

    public int getType() {
        return type;
    }

    public String getUser_deduction_account() {
        return user_deduction_account;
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

    /**
     * Setters assign the argument directly, null included, with no check or copy.
     */
    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public void setBuyAwardPrice(String buyAwardPrice) {
        this.buyAwardPrice = buyAwardPrice;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDeduction_account(String deduction_account) {
        this.deduction_account = deduction_account;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGift_type_id(long gift_type_id) {
        this.gift_type_id = gift_type_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setP_id(long p_id) {
        this.p_id = p_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_point(String product_point) {
        this.product_point = product_point;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public void setRegion_type(int region_type) {
        this.region_type = region_type;
    }

    public void setReservePrice(String reservePrice) {
        this.reservePrice = reservePrice;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(long topic_id) {
        this.topic_id = topic_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_deduction_account(String user_deduction_account) {
        this.user_deduction_account = user_deduction_account;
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
}
