/*
 * A saved address as the server returns it: a contact (user_name and mobile), the province, city
 * and county both as names and as codes, an address line and a default flag. Every field is a
 * String with a plain getter and setter, so nothing is parsed or checked here.
 */
package com.solravo.app.model.bean;

/** A saved address as the server returns it. */
public class AddressBean {
    private String id;
    private String user_name;
    private String mobile;
    /**
     * Each region level appears twice, as its display name here and as its code further down. The
     * two are stored independently, so updating one does not update the other.
     */
    private String province_name;
    private String city_name;
    private String county_name;
    private String address;
    /**
     * is_default is a String, not a boolean; whoever reads it decides what its values mean.
     */
    private String is_default;
    /**
     * The codes pair with the names above: province_code with province_name, city_code with
     * city_name, and county_code with county_name.
     */
    private String province_code;
    private String city_code;
    private String county_code;

    public AddressBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCounty_code() {
        return county_code;
    }

    public void setCounty_code(String county_code) {
        this.county_code = county_code;
    }
}
