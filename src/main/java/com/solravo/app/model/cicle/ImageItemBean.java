/*
 * Pairs an image address with an optional price kept as text.
 */
package com.solravo.app.model.cicle;

public class ImageItemBean {
	
	public String url;
	
	public String price;

	/**
	 * Leaves price null, unlike the two-argument form that also sets it.
	 */
	public ImageItemBean(String url) {
		this.url = url;
	}
	
	public ImageItemBean(String url, String price) {
		this.url = url;
		this.price = price;
	}
	
	public String getPrice() {
		return price;
	}

	public String getUrl() {
		return url;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
}
