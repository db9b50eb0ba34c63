/*
 * Static wrapper that returns a fresh random (version 4) UUID.
 */
package com.myoa.common.util;

import java.util.UUID;

/**
 * 生成UUID
 */
public class UUIDUtil {

	public static UUID getUUID() {
		return UUID.randomUUID();
	}
}
