/*
 * Groups one activity's data into a single holder: two goods lists of different item types, a list
 * of plain strings, two time strings, a numeric distance_time, and text fields for a description
 * and for sharing. No field is derived from another. start_time, end_time and distance_time are
 * set independently, so nothing here keeps them consistent with each other.
 */
package com.solravo.app.model.home;

import java.util.List;

/** Free-order activity: goods, special goods, winners, times and share texts. */
public class FreeActList {
    private List<FreeGoodsInfo> produnt;
    /**
     * Holds PersonalGoodsInfo items, a different type from the FreeGoodsInfo items in produnt, so
     * the two lists can't be merged without converting one of them.
     */
    private List<PersonalGoodsInfo> special_product;
    private List<String> free_success;
    private String start_time;
    private String end_time;
    /**
     * A long with no link to start_time or end_time. It reads 0 until set, so a missing value
     * looks the same as a real 0.
     */
    private long distance_time;
    private String des;
    private String share_title;
    private String share_desc;
    private String share_img;

    public FreeActList() {
    }

    public List<FreeGoodsInfo> getProdunt() {
        return produnt;
    }

    public void setProdunt(List<FreeGoodsInfo> produnt) {
        this.produnt = produnt;
    }

    public List<PersonalGoodsInfo> getSpecial_product() {
        return special_product;
    }

    public void setSpecial_product(List<PersonalGoodsInfo> special_product) {
        this.special_product = special_product;
    }

    public List<String> getFree_success() {
        return free_success;
    }

    public void setFree_success(List<String> free_success) {
        this.free_success = free_success;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public long getDistance_time() {
        return distance_time;
    }

    public void setDistance_time(long distance_time) {
        this.distance_time = distance_time;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }
}
