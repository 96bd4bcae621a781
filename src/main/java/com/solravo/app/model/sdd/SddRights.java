/*
 * Groups a right's title, subtitle, image url and list of SddRightsTip rules behind plain
 * accessors.
 */
package com.solravo.app.model.sdd;

import java.util.List;

/** One send-more right with its rule tips. */
public class SddRights {
    private String title;
    private String smallTitle;
    private String image;
    /**
     * Null until set, so check it before iterating over the tips.
     */
    private List<SddRightsTip> tips;

    public SddRights() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmallTitle() {
        return smallTitle;
    }

    public void setSmallTitle(String smallTitle) {
        this.smallTitle = smallTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<SddRightsTip> getTips() {
        return tips;
    }

    public void setTips(List<SddRightsTip> tips) {
        this.tips = tips;
    }
}
