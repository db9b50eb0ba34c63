/*
 * Serializable bean for one forum post. It holds the publishing employee, title, creation time,
 * content, click count, type, status and tracking text, plus a collection that starts empty for
 * associated records. It only stores and returns values, and no method checks or derives anything.
 */
package com.drasario.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 论坛基本信息类
 * ClassName: BBS
 * @Description: 论坛基本信息类
 */
public class BBS implements Serializable {

	// 成员变量
	private Integer bbsId;						// 论坛信息主键
	private Employee oaTblEmployee;          // 发布人员工主表
	private String bbsTitle;					// 论坛题目
	private Date bbsCreateTime;				// 发布时间
	private String bbsContent;				// 论坛内容
	private Integer bbsClickCount;			// 论坛浏览点击数
	private Integer bbsType;					// 公告类型
	/**
	 * A primitive short, so a new post starts with status 0, while the Integer fields start as
	 * null.
	 */
	private short bbsStatus;					// 论坛状态
	private String bbsTrack;					// 论坛跟踪记录

	/**
	 * Starts as an empty HashSet rather than null, so the getter is non-null until a setter
	 * replaces it. It is a raw Set, so the compiler does not check its element type.
	 */
	private Set oaTblBbsinstances = new HashSet(0);

	// getter() / setter()	
	public Integer getBbsId() {
		return bbsId;
	}

	public void setBbsId(Integer bbsId) {
		this.bbsId = bbsId;
	}

	public Employee getOaTblEmployee() {
		return oaTblEmployee;
	}

	public void setOaTblEmployee(Employee oaTblEmployee) {
		this.oaTblEmployee = oaTblEmployee;
	}

	public String getBbsTitle() {
		return bbsTitle;
	}

	public void setBbsTitle(String bbsTitle) {
		this.bbsTitle = bbsTitle;
	}

	public Date getBbsCreateTime() {
		return bbsCreateTime;
	}

	public void setBbsCreateTime(Date bbsCreateTime) {
		this.bbsCreateTime = bbsCreateTime;
	}

	public String getBbsContent() {
		return bbsContent;
	}

	public void setBbsContent(String bbsContent) {
		this.bbsContent = bbsContent;
	}

	public Integer getBbsClickCount() {
		return bbsClickCount;
	}

	public void setBbsClickCount(Integer bbsClickCount) {
		this.bbsClickCount = bbsClickCount;
	}

	public String getBbsTrack() {
		return bbsTrack;
	}

	public void setBbsTrack(String bbsTrack) {
		this.bbsTrack = bbsTrack;
	}

	public Set getOaTblBbsinstances() {
		return oaTblBbsinstances;
	}

	/**
	 * Stores the given Set reference itself in place of the default one, so passing null makes the
	 * getter return null.
	 */
	public void setOaTblBbsinstances(Set oaTblBbsinstances) {
		this.oaTblBbsinstances = oaTblBbsinstances;
	}

	public short getBbsStatus() {
		return bbsStatus;
	}

	public void setBbsStatus(short bbsStatus) {
		this.bbsStatus = bbsStatus;
	}

	public Integer getBbsType() {
		return bbsType;
	}

	public void setBbsType(Integer bbsType) {
		this.bbsType = bbsType;
	}

}
