/*
 * Holds one address record: contact name and mobile, street text, and names and codes for
 * province, city and county, plus the string flags isDefault and select and a boolean showCheckBox
 * that neither constructor sets. It implements Serializable so whole instances can go through Java
 * serialization; every field is a String or boolean, and both of these serialize. toString renders
 * all fourteen fields for logging or debugging.
 */
package com.solravo.app.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and previously serialized instances then fail to
 * deserialize.
 */
public class AddressInfo implements Serializable {
    public String id;
    public String userName;
    public String mobile;
    public String address;
    public String provinceName;
    public String cityName;
    public String countyName;
    public String provinceCode;
    public String cityCode;
    public String countyCode;
    /**
     * isDefault and select are strings, not booleans, so any test on them must compare text.
     */
    public String isDefault;
    public String areaName;
    /**
     * The only primitive field; it starts false and changes only through setShowCheckBox or a
     * direct write.
     */
    public boolean showCheckBox;
    public String select;

    /**
     * Fills the nine contact and region fields from the arguments in the order shown. id,
     * isDefault, areaName and select stay null and showCheckBox stays false, so a record built
     * here has no id until setId runs.
     */
    public AddressInfo(String userName, String mobile, String address, String provinceName, String cityName, String countyName, String provinceCode, String cityCode, String countyCode) {
        this.userName = userName;
        this.mobile = mobile;
        this.address = address;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.countyName = countyName;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.countyCode = countyCode;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getId() {
        return id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getSelect() {
        return select;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Uses the is prefix that JavaBean conventions give boolean properties, so the property reads
     * as showCheckBox.
     */
    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Wraps each String value in single quotes, so a null field prints as 'null' and looks the
        // same as the literal text null; showCheckBox is printed bare.
        return "AddressInfo{" +
                "id='" + id + '\'' +
                ", userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", countyName='" + countyName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", countyCode='" + countyCode + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", areaName='" + areaName + '\'' +
                ", showCheckBox=" + showCheckBox +
                ", select='" + select + '\'' +
                '}';
    }

    /**
     * Leaves every String null and showCheckBox false, for code that fills the fields one by one.
     */
    public AddressInfo() {
    }
}
