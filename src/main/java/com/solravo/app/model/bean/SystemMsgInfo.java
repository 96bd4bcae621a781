/*
 * Holds one message's text and integer id with plain accessors. toString puts the text in quotes,
 * so a null txt prints as txt='null'.
 */
package com.solravo.app.model.bean;

public class SystemMsgInfo {

    public String txt;
    public int msg_id;

    public int getMsg_id() {
        return msg_id;
    }

    public String getTxt() {
        return txt;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    @Override
    public String toString() {
        return "SystemMsgInfo{" +
                "txt='" + txt + '\'' +
                ", msg_id=" + msg_id +
                '}';
    }
}
