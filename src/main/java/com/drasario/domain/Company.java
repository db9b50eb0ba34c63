/*
 * Serializable holder for a company key, referenced by Department as its owning company.
 */
package com.drasario.domain;

import java.io.Serializable;

/**
 * 公司信息类
 */
public class Company implements Serializable {

	// 成员变量
	private Integer companyId;	// 公司主键

	// getter() / setter()
	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

}
