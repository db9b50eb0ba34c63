/*
 * Serializable employee record; LoginBusiness looks it up by code and compares its stored password
 * with a prefixed digest.
 */
package com.drasario.domain;

import java.io.Serializable;

/**
 * 员工信息类
 */
public class Employee implements Serializable {

	// 成员变量
	private Integer empId;					// 员工主键
	private String empCode;					// 员工编号（登录名）
	private String empName;					// 员工姓名
	/**
	 * Compared as the literal text MD5 followed by the hex digest from MD5.getMD5ofStr.
	 */
	private String password;				// 密码，"MD5"加MD5值
	private Short empStatus;				// 员工状态，0为在职
	private Department oaTblDepartment;		// 所属部门
	private Duty oaTblDuty;					// 岗位

	// getter() / setter()
	public Integer getEmpId() {
		return empId;
	}

	public String getEmpCode() {
		return empCode;
	}

	public String getEmpName() {
		return empName;
	}

	public String getPassword() {
		return password;
	}

}
