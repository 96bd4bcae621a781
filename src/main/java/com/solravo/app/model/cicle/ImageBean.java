/*
 * Models one image slot, marked as either a local path or a remote address and, separately, as the
 * add entry or not.
 */
package com.solravo.app.model.cicle;

public class ImageBean {
	
	/**
	 * 是否是添加  
	 */
	public boolean isAdd;
	
	/**
	 * 是否是本地图片
	 */
	public boolean isLocalImage;
	
	/**
	 * 本地图片的地址
	 */
	public String imagePath;
	
	/**
	 * imageUrl
	 */
	public String url;
	
	
	/**
	 * The text goes into imagePath when isLocalImage is true, else into url, leaving the other
	 * field null; new ImageBean("a.jpg", false, true) gives imagePath "a.jpg" and url null.
	 */
	public ImageBean(String url, boolean isAdd, boolean isLocalImage) {
		this.isAdd = isAdd;
		this.isLocalImage = isLocalImage;
		if (isLocalImage) {
			this.imagePath = url;
		} else {
			this.url = url;
		}
		
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getUrl() {
		return url;
	}

	public boolean isAdd() {
		return isAdd;
	}

	public boolean isLocalImage() {
		return isLocalImage;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * Only the flag changes; a string already stored stays in whichever field the constructor put
	 * it.
	 */
	public void setLocalImage(boolean isLocalImage) {
		this.isLocalImage = isLocalImage;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	
}
