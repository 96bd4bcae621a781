/*
 * Holds one recommended item as plain fields with getters and setters and nothing computed or
 * checked, so each getter returns what the last setter stored, or null before any set.
 */
package com.solravo.app.model.cicle;

import java.util.List;

/** One recommended circle goods item. */
public class CicleRecommendInfo_1 {
    private String product_id;
    private String price;
    private String title;
    private List<String> imgurl;

    public CicleRecommendInfo_1() {
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImgurl() {
        return imgurl;
    }

    /**
     * The list is kept by reference, so edits made through the list returned by getImgurl show up
     * in this object.
     */
    public void setImgurl(List<String> imgurl) {
        this.imgurl = imgurl;
    }
}
