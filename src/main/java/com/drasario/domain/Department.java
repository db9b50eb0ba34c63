/*
 * Serializable department record exposed through getters and setters. Departments form a tree
 * through parentId, with 0 marking a top level, and DepartmentDAO.isContainsSub queries that link
 * to find children. Each row also points to its company, sales area and category objects; the
 * company reference has a setter but no getter here.
 */
package com.drasario.domain;

import java.io.Serializable;

import com.zalrovia.domain.DeptCategory;
import com.zalrovia.domain.SellCorp;

/**
 * 部门信息类
 */
public class Department implements Serializable {

	// 成员变量
	private Integer deptId;				// 部门主键
	private String deptCode;			// 部门编号
	private String deptName;			// 部门名称
	private String telephone;			// 电话
	private String deptDesc;			// 部门描述
	/**
	 * Kept as a plain id rather than a Department reference, so walking up the tree needs one
	 * lookup per level.
	 */
	private Integer parentId;			// 上级部门编号，0为顶级
	/**
	 * Primitive short, so it defaults to 0 (in use) when never set.
	 */
	private short useStatus;			// 使用状态，0为未停用，1为已停用
	private Company oaTblCompany;		// 所属公司
	private SellCorp sellCorp;			// 营销小区
	private DeptCategory category;		// 部门分类

	// getter() / setter()
	public Integer getDeptId() {
		return deptId;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getDeptDesc() {
		return deptDesc;
	}

	public void setDeptDesc(String deptDesc) {
		this.deptDesc = deptDesc;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(short useStatus) {
		this.useStatus = useStatus;
	}

	public void setOaTblCompany(Company oaTblCompany) {
		this.oaTblCompany = oaTblCompany;
	}

	public SellCorp getSellCorp() {
		return sellCorp;
	}

	public void setSellCorp(SellCorp sellCorp) {
		this.sellCorp = sellCorp;
	}

	public DeptCategory getCategory() {
		return category;
	}

	public void setCategory(DeptCategory category) {
		this.category = category;
	}

}
