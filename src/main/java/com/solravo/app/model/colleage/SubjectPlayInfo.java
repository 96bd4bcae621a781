/*
 * Stores an int position and a long product id in a Serializable holder; both read 0 until set.
 */
package com.solravo.app.model.colleage;

import java.io.Serializable;

/**
 * @Description: 专题当前播放视频的位置。
 */
public class SubjectPlayInfo implements Serializable{

	public int mPlayPosition;
	public long mProductId;
	
	public int getPlayPosition() {
		return mPlayPosition;
	}
	public long getProductId() {
		return mProductId;
	}
	public void setPlayPosition(int mPlayPosition) {
		this.mPlayPosition = mPlayPosition;
	}
	public void setProductId(long mProductId) {
		this.mProductId = mProductId;
	}
	
}
