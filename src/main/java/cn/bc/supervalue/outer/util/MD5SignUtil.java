/*
 * Builds an MD5 signature from a parameter map: entries become strings, are sorted and joined with
 * no separator, every "=" is removed, and the key is appended before hashing. For entries "a=1"
 * and "b=2" the hashed text is "a1b2" followed by the key.
 */
package cn.bc.supervalue.outer.util;

import cn.bc.common.util.MD5;
import cn.bc.common.util.MapStrDiscoverUtil;
import cn.bc.common.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class MD5SignUtil {
	/**
	 * 签名
	 * 
	 * @param map
	 * @param sigKey
	 * @return
	 * @throws Exception
	 */
	public String sign(Map map, String sigKey) throws Exception {
		String[] parameters = MapStrDiscoverUtil.map2Array(map);
		// 加签键值对
		String[] arySort = StringUtil.sortAscStringArry(parameters);
		// 对字符串中的数值进行 ASCII 排序。
		String signPre = "";
		for (int i = 0; i < arySort.length; i++) {
			signPre+=arySort[i];
		}
		signPre=signPre.replace("=", "");
		signPre += sigKey;
		String sign = MD5.md5(signPre);
		System.out.println("signAfter=" + sign);
		
		return sign;
	}
	
	public static void main(String[] args) throws Exception {
		Map map = new HashMap();
		map.put("merNo", "333");
		map.put("card", "dsfsdf");
		map.put("cid", "12121");
	}
	
	
}
