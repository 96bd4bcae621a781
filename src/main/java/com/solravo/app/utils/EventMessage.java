package com.solravo.app.utils;

import java.io.Serializable;

/**
 * An app-wide event posted on the EventBus: its type ("Login_out", "update_user_info",
 * "update_data"...), a result code, a text and the kind of goods it concerns.
 */
public class EventMessage implements Serializable {
    private String eventType;
    private int code;
    private String msg;
    private int goodsType;
    private String extra;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /** The event's type under the name some screens read it by. */
    public String getAction() {
        return eventType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /** The kind of goods under the name some screens read it by. */
    public int getType() {
        return goodsType;
    }

    @Override
    public String toString() {
        return "EventMessage{eventType='" + eventType + "', code=" + code + ", msg='" + msg
                + "', goodsType=" + goodsType + '}';
    }
}
