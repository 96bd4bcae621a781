package com.solravo.app.model.sdd;

/** Share message for the send-more share dialogs: share id and image url. */
public class ShareMsg {
    private String shareID;
    private String url;

    public ShareMsg() {
    }

    public String getShareID() {
        return shareID;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
