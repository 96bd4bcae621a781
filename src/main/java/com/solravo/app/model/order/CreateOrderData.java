/*
 * Gathers what an order submission carries: consignee name, phone, detailed address, area text,
 * the province, city and country codes, a shareId and the list of ShopCarGoods. Values come in
 * through the eight-argument constructor or the setters. The getters and setters for the
 * m-prefixed fields drop the prefix, so getCityCode reads mCityCode and setGoods writes mGoods.
 */
package com.solravo.app.model.order;

import java.util.List;

public class CreateOrderData {

    public String name;//收货人姓名
    public String tel;//联系电话
    public String detailAddress;//详细地址
    public String area;//地区中文形式

    public String mProvinceCode;
    public String mCityCode;
    public String mCountryCode;
    /**
     * Not taken by the full constructor, so it stays null unless setShareId is called.
     */
    public String shareId;

    public String getArea() {
        return area;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public List<ShopCarGoods> getGoods() {
        return mGoods;
    }

    public String getName() {
        return name;
    }

    public String getProvinceCode() {
        return mProvinceCode;
    }

    public String getShareId() {
        return shareId;
    }

    public String getTel() {
        return tel;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCityCode(String cityCode) {
        this.mCityCode = cityCode;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * Keeps the caller's list object rather than a copy; adding to that list later changes the
     * goods held here.
     */
    public void setGoods(List<ShopCarGoods> goods) {
        mGoods = goods;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceCode(String provinceCode) {
        this.mProvinceCode = provinceCode;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<ShopCarGoods> mGoods;//ShopCarGoods.class

    /**
     * The first seven arguments are all strings, so a swapped pair such as provinceCode and
     * cityCode still compiles but fills the wrong fields.
     */
    public CreateOrderData(String name, String tel, String detailAddress, String area,
                           String provinceCode, String cityCode, String countryCode,
                           List<ShopCarGoods> goods) {
        this.name = name;
        this.tel = tel;
        this.detailAddress = detailAddress;
        this.area = area;
        this.mProvinceCode = provinceCode;
        this.mCityCode = cityCode;
        this.mCountryCode = countryCode;
        this.mGoods = goods;
    }

    public CreateOrderData() {
    }
}
