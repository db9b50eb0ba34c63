/*
 * Serializable bean that links one forum post to a receiving employee, with a status, reply
 * content and a reply time. There are three constructors: the no-argument one, a four-argument one
 * without the reply time and a five-argument one with it. None of them sets the id, and the
 * no-argument one leaves the status at 0.
 */
package com.drasario.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 论坛信息执行类
 * ClassName: BBSInstance
 * @Description: 论坛信息执行类
 */
public class BBSInstance implements Serializable {

	// 成员变量
	private Integer bbsInstanceId;	// 论坛信息执行表主键
	private BBS oaTblBbs;            // 论坛基本信息表
	private Employee oaTblEmployee;  // 接收人员工主表
	/**
	 * A primitive short, so an instance built with the no-argument constructor has status 0 rather
	 * than null.
	 */
	private short status;            // 状态
	private String replyContent;		// 回复内容
	private Date replyTime;			// 回复时间

	public BBSInstance() {
	}

	/**
	 * Leaves replyTime and bbsInstanceId null. The five-argument constructor or setReplyTime
	 * supplies the time.
	 */
	public BBSInstance(BBS oaTblBbs, Employee oaTblEmployee, short status, String replyContent) {
		this.oaTblBbs = oaTblBbs;
		this.oaTblEmployee = oaTblEmployee;
		this.status = status;
		this.replyContent = replyContent;
	}

	public BBSInstance(BBS oaTblBbs, Employee oaTblEmployee, short status, String replyContent, Date replyTime) {
		this.oaTblBbs = oaTblBbs;
		this.oaTblEmployee = oaTblEmployee;
		this.status = status;
		this.replyContent = replyContent;
		this.replyTime = replyTime;
	}

	// getter() / setter()
	public Integer getBbsInstanceId() {
		return bbsInstanceId;
	}

	public void setBbsInstanceId(Integer bbsInstanceId) {
		this.bbsInstanceId = bbsInstanceId;
	}

	public BBS getOaTblBbs() {
		return oaTblBbs;
	}

	public void setOaTblBbs(BBS oaTblBbs) {
		this.oaTblBbs = oaTblBbs;
	}

	public Employee getOaTblEmployee() {
		return oaTblEmployee;
	}

	public void setOaTblEmployee(Employee oaTblEmployee) {
		this.oaTblEmployee = oaTblEmployee;
	}

	public short getStatus() {
		return status;
	}

	public void setStatus(short status) {
		this.status = status;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public Date getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(Date replyTime) {
		this.replyTime = replyTime;
	}

}
