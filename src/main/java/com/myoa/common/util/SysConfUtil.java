/*
 * Singleton reading on/off switches from a properties file through ConfigUtil on every call.
 */
package com.myoa.common.util;

import java.io.IOException;

/**
 * 系统开关设置，取自drasario.properties
 */
public class SysConfUtil {

	private static final SysConfUtil instance = new SysConfUtil();

	public static SysConfUtil getInstance() {
		return instance;
	}

	/**
	 * 岗位是否启用
	 */
	public boolean getDutyStatus() throws IOException {
		// A missing key or any text other than true, ignoring case, gives false.
		return Boolean.parseBoolean(ConfigUtil.getInstance().getPropertyValue("drasario.properties", "DUTY_STATUS"));
	}
}
