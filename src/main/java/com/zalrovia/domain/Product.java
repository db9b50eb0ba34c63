/*
 * Serializable product record holding the installed version and an update flag.
 */
package com.zalrovia.domain;

import java.io.Serializable;

/**
 * 产品信息类
 */
public class Product implements Serializable {

	// 成员变量
	private Integer productId;		// 产品主键
	/**
	 * Read by the update tests before and after applying an update package.
	 */
	private String curentVersion;	// 当前版本
	private Short updateStatus;		// 更新状态，1为更新中

	// getter() / setter()
	public String getCurentVersion() {
		return curentVersion;
	}

	public void setUpdateStatus(Short updateStatus) {
		this.updateStatus = updateStatus;
	}

}
