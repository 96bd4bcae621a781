package com.solravo.app.model.home;

/** One featured goods item. */
public class FeaturedGoodsInfo {
    public FeaturedGoodsInfo() {
    }
}
