package com.solravo.app.model;

/** Answer of recording a live view. */
public class LiveRecord {
    public LiveRecord() {
    }
}
