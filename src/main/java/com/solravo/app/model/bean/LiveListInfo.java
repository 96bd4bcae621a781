/*
 * Wraps one page of LiveInfo sessions in its data list, which is null until set.
 */
package com.solravo.app.model.bean;

import java.util.List;

/** One page of live sessions. */
public class LiveListInfo {
    private List<LiveInfo> data;

    public LiveListInfo() {
    }

    public List<LiveInfo> getData() {
        return data;
    }

    public void setData(List<LiveInfo> data) {
        this.data = data;
    }
}
