/*
 * Reads one key from a classpath properties file, reloading the file on every call instead of
 * caching it.
 */
package com.myoa.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取classpath中的属性文件
 */
public class ConfigUtil {

	private static final ConfigUtil instance = new ConfigUtil();

	public static ConfigUtil getInstance() {
		return instance;
	}

	public String getPropertyValue(String file, String key) throws IOException {
		Properties properties = new Properties();
		InputStream in = ConfigUtil.class.getClassLoader().getResourceAsStream(file);
		try {
			properties.load(in);
		} finally {
			// Closed in finally so the stream is released even when load throws.
			in.close();
		}
		return properties.getProperty(key);
	}
}
