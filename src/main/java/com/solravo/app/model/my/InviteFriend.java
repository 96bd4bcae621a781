/*
 * Wraps a list of InviteFriendInfo entries, each holding a title, a colour string, an image url
 * and an int resource id. The outer class only stores the list.
 */
package com.solravo.app.model.my;

import java.util.List;

/** Invite poster themes. */
public class InviteFriend {
    private List<InviteFriendInfo> data;

    public InviteFriend() {
    }

    public List<InviteFriendInfo> getData() {
        return data;
    }

    public void setData(List<InviteFriendInfo> data) {
        this.data = data;
    }

    /** One poster theme: colour, title and image (or a local drawable when defaultResource is not 0). */
    public static class InviteFriendInfo {
        private String title;
        /**
         * Kept as text. Turning it into a colour int happens outside this class.
         */
        private String color;
        private String img_url;
        /**
         * Android-generated resource ids are non-zero, so the default 0 cannot collide with a real
         * drawable.
         */
        private int defaultResource;

        public InviteFriendInfo() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public int getDefaultResource() {
            return defaultResource;
        }

        public void setDefaultResource(int defaultResource) {
            this.defaultResource = defaultResource;
        }
    }
}
