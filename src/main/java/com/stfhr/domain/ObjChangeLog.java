/*
 * Serializable record of one attribute change on an object: who changed it, when, and its value
 * before and after as text. Only setters exist, so callers fill an instance and save it;
 * DeptBusinessTest reads such rows back by changeEmpId and attributeName to check department
 * edits.
 */
package com.stfhr.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 对象变更记录类
 */
public class ObjChangeLog implements Serializable {

	// 成员变量
	private Integer logId;				// 记录主键
	private String objName;				// 对象名
	private String attributeName;		// 属性名
	/**
	 * The department tests match this column against a department id.
	 */
	private Integer changeEmpId;		// 修改对象编号
	private Integer operatorId;			// 维护人
	private Date operateTime;			// 维护时间
	private Date changeDate;			// 变更时间
	private String initValue;			// 修改前数据
	private String currentValue;		// 修改后数据
	private Integer attributeType;		// 属性类型

	// getter() / setter()
	public void setObjName(String objName) {
		this.objName = objName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public void setChangeEmpId(Integer changeEmpId) {
		this.changeEmpId = changeEmpId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}

	public void setOperateTime(Date operateTime) {
		this.operateTime = operateTime;
	}

	public void setChangeDate(Date changeDate) {
		this.changeDate = changeDate;
	}

	public void setInitValue(String initValue) {
		this.initValue = initValue;
	}

	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}

	public void setAttributeType(Integer attributeType) {
		this.attributeType = attributeType;
	}

}
