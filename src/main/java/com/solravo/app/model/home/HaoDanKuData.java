package com.solravo.app.model.home;

import com.solravo.app.model.HaoDanKuInfo;
import java.util.List;

/** One page of coupon goods and the cursor for the next page. */
public class HaoDanKuData {
    private long min_id;
    private List<HaoDanKuInfo> data;

    public HaoDanKuData() {
    }

    public long getMin_id() {
        return min_id;
    }

    public void setMin_id(long min_id) {
        this.min_id = min_id;
    }

    public List<HaoDanKuInfo> getData() {
        return data;
    }

    public void setData(List<HaoDanKuInfo> data) {
        this.data = data;
    }
}
