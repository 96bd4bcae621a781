/*
 * Holds one comment as public fields read and written through plain accessors; the id, like count
 * and reply marker are strings while type and isLike are ints.
 */
package com.solravo.app.model.comment;

public class Comment {

	/** 留言id*/
	public String id;
	
	/**
	 * isReplay is text rather than a boolean; this class attaches no meaning to its values.
	 */
	public String isReplay;
	
	public int type;
	
	/** 头像*/
	public String headUrl;
	
	/** 昵称*/
	public String nickName;
	
	/** 时间*/
	public String time;
	
	/**
	 * replayName is stored separately from nickName and stays null when unset.
	 */
	public String replayName;
	
	/** 留言内容*/
	public String commentContent;
	
	/** 喜欢数量*/
	public String likeNumber;
	
	/**
	 * isLike is an int, not a boolean, so any int can be stored; its accessors sit after the
	 * setters.
	 */
	public int isLike;

	public String getId() {
		return id;
	}

	public String getIsReplay() {
		return isReplay;
	}

	public int getType() {
		return type;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public String getTime() {
		return time;
	}

	public String getReplayName() {
		return replayName;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public String getLikeNumber() {
		return likeNumber;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsReplay(String isReplay) {
		this.isReplay = isReplay;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setReplayName(String replayName) {
		this.replayName = replayName;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public void setLikeNumber(String likeNumber) {
		this.likeNumber = likeNumber;
	}

	public int getIsLike() {
		return isLike;
	}

	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}
	
	
}
