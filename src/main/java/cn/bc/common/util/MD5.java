package cn.bc.common.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5 {
	/**
	 * 字符串 UTF-8 字节的 MD5，32 位小写十六进制
	 */
	public static String md5(String s) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		// Signum 1 keeps the digest positive, and %032x pads leading zeros, so the result is
		// always 32 hex characters.
		return String.format("%032x", new BigInteger(1, digest));
	}
}
