/*
 * Holds one income line as three strings (label, amount and tip text), set through the
 * three-argument constructor or the setters.
 */
package com.solravo.app.model;

/** An income row: name, amount and its tip. */
public class IncomeTypeData {
    private String name;
    /**
     * The amount is kept as a String, so formatting or arithmetic is left to the caller.
     */
    private String value;
    private String tip;

    public IncomeTypeData() {
    }

    public IncomeTypeData(String name, String value, String tip) {
        this.name = name;
        this.value = value;
        this.tip = tip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
