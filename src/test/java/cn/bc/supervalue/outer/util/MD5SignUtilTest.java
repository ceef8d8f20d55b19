/*
 * Checks that MD5SignUtil.sign hashes the entries in sorted key order followed by the key, and
 * that nothing it prints contains a field value.
 */
package cn.bc.supervalue.outer.util;

import static org.junit.Assert.*;

import java.io.*;
import java.util.HashMap;
import org.junit.Test;

public class MD5SignUtilTest {
	@Test
	public void signsSortedKeyValuePairsFollowedByKey() throws Exception {
		// A HashMap, so the expected order comes from the sort inside sign, not from insertion
		// order.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("merNo", "333");
		map.put("card", "dsfsdf");
		map.put("cid", "12121");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			// md5("carddsfsdfcid12121merNo333K")
			assertEquals("86a4345aefd60e86edfe9fe48f245cc8", new MD5SignUtil().sign(map, "K"));
		} finally {
			System.setOut(out);
		}
		assertFalse(printed.toString().contains("dsfsdf"));
	}
}
