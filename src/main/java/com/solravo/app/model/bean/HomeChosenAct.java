/*
 * A chosen act: an id, an int type, a banner image for the topic, and the HomeChosenGoods it
 * contains.
 */
package com.solravo.app.model.bean;

import java.util.List;

/** A chosen act on the home page with its goods. */
public class HomeChosenAct {
    private String id;
    /**
     * type is a plain int that defaults to 0; this class gives its values no meaning.
     */
    private int type;
    private String topic_banner;
    /**
     * list stays null until it is set, so check it before iterating.
     */
    private List<HomeChosenGoods> list;

    public HomeChosenAct() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTopic_banner() {
        return topic_banner;
    }

    public void setTopic_banner(String topic_banner) {
        this.topic_banner = topic_banner;
    }

    public List<HomeChosenGoods> getList() {
        return list;
    }

    public void setList(List<HomeChosenGoods> list) {
        this.list = list;
    }
}
