package com.solravo.app.model.my;

/** One published material. */
public class MyPublishMaterialBean {
    public MyPublishMaterialBean() {
    }
}
