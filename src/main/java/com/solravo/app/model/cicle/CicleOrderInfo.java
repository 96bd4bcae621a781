package com.solravo.app.model.cicle;

/** Circle orders reply. */
public class CicleOrderInfo {
    public CicleOrderInfo() {
    }
}
