/*
 * Turns each map entry into a "key=value" string, in the map's own iteration order.
 */
package cn.bc.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapStrDiscoverUtil {
	/**
	 * 每个键值对转为 key=value
	 */
	public static String[] map2Array(Map map) {
		List<String> list = new ArrayList<String>();
		for (Object key : map.keySet()) {
			// Null keys or values become the text null through string concatenation.
			list.add(key + "=" + map.get(key));
		}
		return list.toArray(new String[0]);
	}
}
