/*
 * Describes one entry with a title, a course address and image, a sort number and two flags,
 * selected and click.
 */
package com.solravo.app.model.colleage;

public class SubjectTableInfo {

	/** 标题*/
	public String title;
	/**
	 * selected and click are separate booleans; setting one does not change the other, and nothing
	 * here limits how many entries in a list are selected.
	 */
	public boolean selected;
	public String course_url;
	public String course_url_img;
	public int sort;
	public boolean click;
	
	public String getTitle() {
		return title;
	}
	public boolean isSelected() {
		return selected;
	}
	public String getCourse_url() {
		return course_url;
	}
	public String getCourse_url_img() {
		return course_url_img;
	}
	
	public int getSort() {
		return sort;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public void setCourse_url(String course_url) {
		this.course_url = course_url;
	}
	public void setCourse_url_img(String course_url_img) {
		this.course_url_img = course_url_img;
	}
	
	public void setSort(int sort) {
		this.sort = sort;
	}
	
	public void setClick(boolean click) {
		this.click = click;
	}
	
	public boolean isClick() {
		return click;
	}
	
}
