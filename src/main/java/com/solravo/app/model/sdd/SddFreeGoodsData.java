/*
 * Holds a gift goods page: the giver's nickname and photo url, plus a BaseList of SddGoodsInfo
 * items, behind plain accessors with no logic.
 */
package com.solravo.app.model.sdd;

import com.solravo.app.model.BaseList;
import java.io.Serializable;

/** Gift goods page, with the giver's name and photo. */
public class SddFreeGoodsData implements Serializable {
    private String nickname;
    private String headimgurl;
    /**
     * Because this class is Serializable, writing it also writes this BaseList and each
     * SddGoodsInfo in it. SddGoodsInfo is Serializable, and the BaseList instance must be too, or
     * writing throws NotSerializableException.
     */
    private BaseList<SddGoodsInfo> list;

    public SddFreeGoodsData() {
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public BaseList<SddGoodsInfo> getList() {
        return list;
    }

    public void setList(BaseList<SddGoodsInfo> list) {
        this.list = list;
    }
}
