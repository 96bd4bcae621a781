/*
 * Carries a product's image address list and title as public fields with plain accessors, and is
 * Serializable so it can pass through Java serialization.
 */
package com.solravo.app.model.cicle;

import java.io.Serializable;
import java.util.List;

public class CicleProductnfo implements Serializable{
	/**
	 * 商品图片
	 */
	public List<String> imgurl;
	/**
	 * 商品标题
	 */
	public String title;
	public List<String> getImgurl() {
		return imgurl;
	}
	public String getTitle() {
		return title;
	}
	
	/**
	 * Stores the given list reference as is, so later changes to that list show through this
	 * object.
	 */
	public void setImgurl(List<String> imgurl) {
		this.imgurl = imgurl;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
