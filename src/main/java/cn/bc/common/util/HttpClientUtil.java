/*
 * Posts string parameters as a UTF-8 form body with Commons HttpClient and returns the response
 * body as text, releasing the connection afterwards.
 */
package cn.bc.common.util;

import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;

public class HttpClientUtil {
	/**
	 * 以 UTF-8 表单提交参数，返回应答内容
	 */
	public static String post(String url, Map<String, String> params) throws Exception {
		PostMethod method = new PostMethod(url);
		method.getParams().setContentCharset("UTF-8");
		// A null map posts an empty form.
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				method.addParameter(param.getKey(), param.getValue());
			}
		}
		try {
			// The status code is not checked, so an error page's body is returned like any other
			// reply.
			new HttpClient().executeMethod(method);
			return method.getResponseBodyAsString();
		} finally {
			method.releaseConnection();
		}
	}
}
