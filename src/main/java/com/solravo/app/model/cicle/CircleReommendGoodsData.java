/*
 * Wraps a list of CicleRecommendInfo_1 entries together with a min_id value; min_id is a primitive
 * long, so it reads 0 until set.
 */
package com.solravo.app.model.cicle;

import java.util.List;

public class CircleReommendGoodsData {
	
	public List<CicleRecommendInfo_1> data;
	
	public long min_id;
	
	

	public List<CicleRecommendInfo_1> getData() {
		return data;
	}

	public long getMin_id() {
		return min_id;
	}

	public void setData(List<CicleRecommendInfo_1> data) {
		this.data = data;
	}

	public void setMin_id(long min_id) {
		this.min_id = min_id;
	}
	
	

}
