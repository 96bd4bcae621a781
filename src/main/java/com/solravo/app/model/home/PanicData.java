/*
 * Holds one session's goods list together with a boolean flag, two int hour types and two long
 * times. All values are stored as given and none is derived from another.
 */
package com.solravo.app.model.home;

import java.util.List;

/** Flash-sale goods of one session with the session times. */
public class PanicData {
    private boolean limit;
    /**
     * hour_type and hour_type_now default to 0, so an unset value can't be told apart from a real
     * 0.
     */
    private int hour_type;
    private int hour_type_now;
    /**
     * time and next_time are longs with no unit fixed here. Both read 0 until set.
     */
    private long time;
    private long next_time;
    private List<PanicGoods> data;

    public PanicData() {
    }

    public boolean getLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public int getHour_type() {
        return hour_type;
    }

    public void setHour_type(int hour_type) {
        this.hour_type = hour_type;
    }

    public int getHour_type_now() {
        return hour_type_now;
    }

    public void setHour_type_now(int hour_type_now) {
        this.hour_type_now = hour_type_now;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getNext_time() {
        return next_time;
    }

    public void setNext_time(long next_time) {
        this.next_time = next_time;
    }

    public List<PanicGoods> getData() {
        return data;
    }

    public void setData(List<PanicGoods> data) {
        this.data = data;
    }
}
