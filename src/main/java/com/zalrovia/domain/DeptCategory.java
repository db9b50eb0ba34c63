/*
 * Serializable department category record that Department points to; categories nest through
 * parentId as departments do. The department tests expect saves to refuse enabling a category
 * under a stopped parent or stopping one with enabled children.
 */
package com.zalrovia.domain;

import java.io.Serializable;

/**
 * 部门分类信息类
 */
public class DeptCategory implements Serializable {

	// 成员变量
	private Integer categoryId;		// 分类主键
	private String categoryCode;	// 分类编号
	private String categoryName;	// 分类名称
	private String categoryDesc;	// 分类描述
	private Integer parentId;		// 上级分类编号，0为顶级
	/**
	 * Boxed Short, so an unset status stays null rather than 0.
	 */
	private Short useStatus;		// 使用状态，0为启用，1为停用

	// getter() / setter()
	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryDesc(String categoryDesc) {
		this.categoryDesc = categoryDesc;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

}
