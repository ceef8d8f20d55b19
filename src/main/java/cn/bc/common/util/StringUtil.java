/*
 * Returns a sorted copy and leaves the caller's array in its original order.
 */
package cn.bc.common.util;

import java.util.Arrays;

public class StringUtil {
	/**
	 * 按 ASCII 升序排序
	 */
	public static String[] sortAscStringArry(String[] ary) {
		String[] sorted = ary.clone();
		Arrays.sort(sorted);
		return sorted;
	}
}
