/*
 * Holds four strings for one goods item, with plain getters and setters and no checks, so each
 * field stays null until set.
 */
package com.solravo.app.model.home;

/** One goods item of a free-order activity. */
public class FreeGoodsInfo {
    private String product_id;
    private String title;
    private String imageUrl;
    /**
     * source is a String here, while the collected-goods DataBean keeps its source as an int, so
     * values can't pass between the two without conversion.
     */
    private String source;

    public FreeGoodsInfo() {
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
