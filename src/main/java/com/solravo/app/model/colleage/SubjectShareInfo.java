/*
 * Holds share_img, share_txt and url as three strings set and read without checks, so null or
 * empty values pass through unchanged.
 */
package com.solravo.app.model.colleage;

/**
 * @Description: 专题分享对象
 *  
 */
public class SubjectShareInfo {

	public String share_img;
	public String share_txt;
	public String url;
	public String getShare_img() {
		return share_img;
	}
	public String getShare_txt() {
		return share_txt;
	}
	public String getUrl() {
		return url;
	}
	public void setShare_img(String share_img) {
		this.share_img = share_img;
	}
	public void setShare_txt(String share_txt) {
		this.share_txt = share_txt;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
