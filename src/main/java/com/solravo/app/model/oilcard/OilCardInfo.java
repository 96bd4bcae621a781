/*
 * Wraps a single code string with a getter and setter, and is Serializable so it can be written
 * with Java serialization.
 */
package com.solravo.app.model.oilcard;

import java.io.Serializable;

/** A scanned oil card. */
public class OilCardInfo implements Serializable {
    private String code;

    public OilCardInfo() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
