/*
 * Carries one record's product, pricing, commission, timing and media fields as public members
 * with one getter and setter per field; no constructor is declared, so a new instance has zero
 * numbers, false for has_buy and null strings until set.
 */
package com.solravo.app.model.colleage;

public class Subject {
	/**
	 * id and product_id are separate long values; nothing here ties one to the other.
	 */
	public long id;
	
	public String product_name;
	
	public int product_type;
	
	public long product_id;
	
	public String product_img;
	
	public String product_point;
	
	/**
	 * market_price, cost, sale_price and commission are kept as text, so no parsing, rounding or
	 * arithmetic happens in this class and callers must convert them before comparing.
	 */
	public String market_price;
	
	public String cost;
	
	public String sale_price;
	
	public String commission;
	
	/**
	 * has_buy is the one boolean here; its getter follows the isHas_buy form rather than
	 * getHas_buy.
	 */
	public boolean has_buy;
	
	public String banner;
	
	/**
	 * sort is a plain int; this class does not order anything by it.
	 */
	public int sort;
	
	/**
	 * mtime and ctime are kept as unparsed strings.
	 */
	public String mtime;
	
	public String ctime;
	
	/**
	 * is_deleted is an int rather than a boolean, so any value can be stored and the class gives
	 * no meaning to it.
	 */
	public int is_deleted;
	
	/**
	 * cash is a String while yo_money and yo_money_not are ints, so they are read and converted
	 * differently.
	 */
	public String cash;
	
	public int yo_money;
	
	public int yo_money_not;
	
	/**
	 * gift_type_id is a long and business_id an int, so the two are not interchangeable without
	 * conversion.
	 */
	public long gift_type_id;
	
	public int business_id;
	
	/**
	 * course_welfare_befor and course_welfare_after are free text with no link enforced between
	 * them.
	 */
	public String course_welfare_befor;
	
	public String course_welfare_after;
	
	public int region_type;
	
	/**
	 * volume is an int and negative values are not rejected.
	 */
	public int volume;
	
	/**
	 * multiple is held as a String rather than a number.
	 */
	public String multiple;
	
	public String video;

	public long getId() {
		return id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public int getProduct_type() {
		return product_type;
	}

	public long getProduct_id() {
		return product_id;
	}

	public String getProduct_img() {
		return product_img;
	}

	public String getProduct_point() {
		return product_point;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getCost() {
		return cost;
	}

	public String getSale_price() {
		return sale_price;
	}

	public String getCommission() {
		return commission;
	}

	public boolean isHas_buy() {
		return has_buy;
	}

	public String getBanner() {
		return banner;
	}

	public int getSort() {
		return sort;
	}

	public String getMtime() {
		return mtime;
	}

	public String getCtime() {
		return ctime;
	}

	public int getIs_deleted() {
		return is_deleted;
	}

	public String getCash() {
		return cash;
	}

	public int getYo_money() {
		return yo_money;
	}

	public int getYo_money_not() {
		return yo_money_not;
	}

	public long getGift_type_id() {
		return gift_type_id;
	}

	public int getBusiness_id() {
		return business_id;
	}

	public String getCourse_welfare_befor() {
		return course_welfare_befor;
	}

	public String getCourse_welfare_after() {
		return course_welfare_after;
	}

	public int getRegion_type() {
		return region_type;
	}

	public int getVolume() {
		return volume;
	}

	public String getMultiple() {
		return multiple;
	}

	public String getVideo() {
		return video;
	}

	/**
	 * Setters assign without checks, so any value, including null for the string fields, is
	 * accepted.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setProduct_type(int product_type) {
		this.product_type = product_type;
	}


	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}

	public void setProduct_img(String product_img) {
		this.product_img = product_img;
	}

	public void setProduct_point(String product_point) {
		this.product_point = product_point;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public void setHas_buy(boolean has_buy) {
		this.has_buy = has_buy;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setMtime(String mtime) {
		this.mtime = mtime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setIs_deleted(int is_deleted) {
		this.is_deleted = is_deleted;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public void setYo_money(int yo_money) {
		this.yo_money = yo_money;
	}

	public void setYo_money_not(int yo_money_not) {
		this.yo_money_not = yo_money_not;
	}

	public void setGift_type_id(long gift_type_id) {
		this.gift_type_id = gift_type_id;
	}

	public void setBusiness_id(int business_id) {
		this.business_id = business_id;
	}

	public void setCourse_welfare_befor(String course_welfare_befor) {
		this.course_welfare_befor = course_welfare_befor;
	}

	public void setCourse_welfare_after(String course_welfare_after) {
		this.course_welfare_after = course_welfare_after;
	}

	public void setRegion_type(int region_type) {
		this.region_type = region_type;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	public void setVideo(String video) {
		this.video = video;
	}
	
	
}
