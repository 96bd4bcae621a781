/*
 * Holds one page of a paged list answer, generic over the row type T, plus a few totals that come
 * with the page. It has only a no-arg constructor and plain getters and setters, so it is filled
 * field by field and holds no logic.
 */
package com.solravo.app.model;

import java.util.List;

/** One page of a paged list answer. */
public class BaseList<T> {
    private List<T> data;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int current_page;
    /**
     * A boxed Integer, unlike current_page: it stays null when no value was set, so callers must
     * check it before unboxing it or comparing it with current_page.
     */
    private Integer last_page;
    /**
     * count and the two fields below are kept as text, not numbers.
     */
    private String count;
    private String deductionAccount;
    private String send_more_income;

    public BaseList() {
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public Integer getLast_page() {
        return last_page;
    }

    public void setLast_page(Integer last_page) {
        this.last_page = last_page;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDeductionAccount() {
        return deductionAccount;
    }

    public void setDeductionAccount(String deductionAccount) {
        this.deductionAccount = deductionAccount;
    }

    public String getSend_more_income() {
        return send_more_income;
    }

    public void setSend_more_income(String send_more_income) {
        this.send_more_income = send_more_income;
    }
}
