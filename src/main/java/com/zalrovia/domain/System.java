/*
 * Serializable settings record for one system, writable only through setters here. It shares its
 * simple name with java.lang.System, so a file importing it shadows the platform class.
 */
package com.zalrovia.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 系统信息类
 */
public class System implements Serializable {

	// 成员变量
	private Integer systemId;		// 系统主键，1为OA，2为TC，3为CPM，4为HR
	private String systemUrl;		// 系统地址
	private Short authorizeType;	// 授权类型
	private Short securityStatus;	// 安全状态
	private Short useStatus;		// 激活状态，1为已激活
	private Date startDate;			// 激活日期
	/**
	 * The update tests expect pause to set this to 1 for systems 1 to 4 and start to clear it.
	 */
	private Short lockStatus;		// 锁定状态，1为锁定

	// getter() / setter()
	public void setSystemUrl(String systemUrl) {
		this.systemUrl = systemUrl;
	}

	public void setAuthorizeType(Short authorizeType) {
		this.authorizeType = authorizeType;
	}

	public void setSecurityStatus(Short securityStatus) {
		this.securityStatus = securityStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setLockStatus(Short lockStatus) {
		this.lockStatus = lockStatus;
	}

}
