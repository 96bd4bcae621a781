/*
 * Bundles a GoodsDetail with a list of SubjectTableInfo entries; either constructor can be used,
 * and the no-argument one leaves both null until the setters run.
 */
package com.solravo.app.model.colleage;

import com.solravo.app.model.bean.GoodsDetail;

import java.util.List;

public class SubjectDetailInfo {

	public GoodsDetail mGoodsDetail;
	
	public List<SubjectTableInfo> mTableInfo;

	public SubjectDetailInfo(GoodsDetail mGoodsDetail,
			List<SubjectTableInfo> mTableInfo) {
		super();
		this.mGoodsDetail = mGoodsDetail;
		this.mTableInfo = mTableInfo;
	}

	/**
	 * Accessor names drop the m prefix of the fields they read and write.
	 */
	public GoodsDetail getGoodsDetail() {
		return mGoodsDetail;
	}

	public List<SubjectTableInfo> getTableInfo() {
		return mTableInfo;
	}

	public void setGoodsDetail(GoodsDetail mGoodsDetail) {
		this.mGoodsDetail = mGoodsDetail;
	}

	public void setTableInfo(List<SubjectTableInfo> mTableInfo) {
		this.mTableInfo = mTableInfo;
	}

	public SubjectDetailInfo() {
		super();
	}
	
	
}
