/*
 * System-wide constants; one Integer company id, set to 1.
 */
package com.myoa;

/**
 * 系统常量
 */
public class Constants {

	public static final Integer MYCORPORATIONID = 1;	// 本公司编号
}
