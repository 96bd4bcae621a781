/*
 * One selectable filter option: a label, a number paired with it, and whether it is currently
 * selected.
 */
package com.solravo.app.model;

/** An oil grade or sort option in the gas station filter. */
public class GasFormat {
    private String name;
    /**
     * nameNum is an int carried alongside the label; this class does not tie the two together.
     */
    private int nameNum;
    private boolean select;

    public GasFormat() {
    }

    public GasFormat(String name, int nameNum, boolean select) {
        this.name = name;
        this.nameNum = nameNum;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNameNum() {
        return nameNum;
    }

    public void setNameNum(int nameNum) {
        this.nameNum = nameNum;
    }

    /**
     * The boolean getter uses the get prefix rather than is.
     */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
