/*
 * Hex MD5 of a string's UTF-8 bytes, used by login to check passwords.
 */
package com.myoa.common.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5 {

	/**
	 * 返回UTF-8字符串的MD5，32位小写十六进制
	 */
	public String getMD5ofStr(String str) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
		// Signum 1 keeps the number positive; %032x restores leading zero digits that BigInteger
		// would drop.
		return String.format("%032x", new BigInteger(1, digest));
	}
}
