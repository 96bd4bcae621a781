package com.solravo.app.model.cicle;

/** Upload token reply for circle publishing. */
public class QiniuTokenInfo {
    public QiniuTokenInfo() {
    }
}
