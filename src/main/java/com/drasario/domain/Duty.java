package com.drasario.domain;

import java.io.Serializable;

/**
 * 岗位信息类
 */
public class Duty implements Serializable {

	// 成员变量
	private Integer dutyId;	// 岗位主键

}
