/*
 * Serializable sales-area record carrying only its key, referenced from Department.
 */
package com.zalrovia.domain;

import java.io.Serializable;

/**
 * 营销小区信息类
 */
public class SellCorp implements Serializable {

	// 成员变量
	private Integer sellCorpId;	// 营销小区主键

	// getter() / setter()
	public Integer getSellCorpId() {
		return sellCorpId;
	}

	public void setSellCorpId(Integer sellCorpId) {
		this.sellCorpId = sellCorpId;
	}

}
