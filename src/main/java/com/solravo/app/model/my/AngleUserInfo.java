/*
 * Holds six personal-detail strings for one person with plain getters and setters. None is checked
 * or formatted here, so mobile, identity and mailbox keep whatever text they were given.
 */
package com.solravo.app.model.my;

/** The angel's stored personal details. */
public class AngleUserInfo {
    private String name;
    private String mobile;
    /**
     * Kept as plain text. Nothing here masks it, so getIdentity returns the full value passed to
     * the setter.
     */
    private String identity;
    private String areaName;
    private String address;
    private String mailbox;

    public AngleUserInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }
}
