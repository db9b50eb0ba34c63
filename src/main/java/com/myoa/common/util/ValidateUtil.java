/*
 * Static input checks on strings.
 */
package com.myoa.common.util;

/**
 * 数据校验工具
 */
public class ValidateUtil {

	/**
	 * 是否全部为数字（空串不是）
	 */
	public static boolean isNumeric(String str) {
		// Only ASCII 0-9 match the whole string, so "-1" and "1.5" fail.
		return str != null && str.matches("[0-9]+");
	}

	/**
	 * 是否为null或空白
	 */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0;
	}
}
