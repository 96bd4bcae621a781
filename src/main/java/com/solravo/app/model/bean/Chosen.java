package com.solravo.app.model.bean;

/** Chosen-goods data of a banner or icon. */
public class Chosen {
    public Chosen() {
    }
}
