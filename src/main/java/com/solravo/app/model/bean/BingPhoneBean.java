/*
 * Holds four strings, RequestId, BizId, Code and Message, whose field names keep their capital
 * first letters as declared.
 */
package com.solravo.app.model.bean;

public class BingPhoneBean {

    public String RequestId;
    public String BizId;
    public String Code;
    public String Message;

    public String getBizId() {
        return BizId;
    }

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public String getRequestId() {
        return RequestId;
    }

    /**
     * Setters assign without this. because each parameter differs from its field only in the case
     * of its first letter.
     */
    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }
}
