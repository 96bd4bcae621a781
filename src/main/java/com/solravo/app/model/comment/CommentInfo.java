/*
 * Holds one comment together with child comments of the same type, so a list can nest replies to
 * any depth; unlike Comment it has commentId instead of id and no type field.
 */
package com.solravo.app.model.comment;

import java.util.List;

public class CommentInfo {

	/** 留言id*/
	public String commentId;
	
	public String isReplay;
	
	/** 头像*/
	public String headUrl;
	
	/** 昵称*/
	public String nickName;
	
	/** 时间*/
	public String time;
	
	public String replayName;
	
	/** 留言内容*/
	public String commentContent;
	
	/** 喜欢数量*/
	public String likeNumber;
	
	/**
	 * isLike is an int, so any value can be stored; no mapping to liked or not is defined here.
	 */
	public int isLike;
	
	/** 子评论*/
	public List<CommentInfo> childComment;

	public String getCommentId() {
		return commentId;
	}

	public String getIsReplay() {
		return isReplay;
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

	/**
	 * Returns the stored list itself, so changes made through it affect this comment; it is null
	 * until set.
	 */
	public List<CommentInfo> getChildComment() {
		return childComment;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setIsReplay(String isReplay) {
		this.isReplay = isReplay;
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

	/**
	 * Stores the list reference as given; an empty list and null are both accepted.
	 */
	public void setChildComment(List<CommentInfo> childComment) {
		this.childComment = childComment;
	}

	public int getIsLike() {
		return isLike;
	}

	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}
	
	
}
