/*
 * Pairs a double named left with a string named precent; they read as 0.0 and null until set.
 */
package com.solravo.app.model.my;

public class MyServicePrecent {

    public double left;
    public String precent;

    public double getLeft() {
        return left;
    }

    public String getPrecent() {
        return precent;
    }

    public void setLeft(double left) {
        this.left = left;
    }

    public void setPrecent(String precent) {
        this.precent = precent;
    }
}
