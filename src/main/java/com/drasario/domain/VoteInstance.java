/*
 * Serializable bean for one vote entry: the employee, a status, the vote time, the chosen item
 * number and the owning Vote. It has only constructors and plain accessors, with no checks between
 * the fields.
 */
package com.drasario.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 投票执行类
 * ClassName: VoteInstance
 * @Description: 投票执行类
 */
public class VoteInstance implements Serializable {

	// 成员变量
	private Integer voteInstanceId;	// 投票执行主键
	private Employee oaTblEmployee;	// 参选人员工主表
	private short status;				// 状态
	private Date voteTime;				// 参选时间
	/**
	 * The chosen item is kept as a bare Integer number, not as an object reference like the
	 * employee and the vote.
	 */
	private Integer voteItemId;		// 投票选项编号
	private Vote oaTblVote;				// 所属投票

	public VoteInstance() {
	}

	/**
	 * Sets every field except the id and the owning Vote. The Vote is attached separately through
	 * setOaTblVote.
	 */
	public VoteInstance(Employee oaTblEmployee, short status, Date voteTime, Integer voteItemId) {
		this.oaTblEmployee = oaTblEmployee;
		this.status = status;
		this.voteTime = voteTime;
		this.voteItemId = voteItemId;
	}

	// getter() / setter()
	public Integer getVoteInstanceId() {
		return this.voteInstanceId;
	}

	public void setVoteInstanceId(Integer voteInstanceId) {
		this.voteInstanceId = voteInstanceId;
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

	public Date getVoteTime() {
		return voteTime;
	}

	public void setVoteTime(Date voteTime) {
		this.voteTime = voteTime;
	}

	public Integer getVoteItemId() {
		return voteItemId;
	}

	public void setVoteItemId(Integer voteItemId) {
		this.voteItemId = voteItemId;
	}

	public Vote getOaTblVote() {
		return oaTblVote;
	}

	public void setOaTblVote(Vote oaTblVote) {
		this.oaTblVote = oaTblVote;
	}

}
