/*
 * Sends SMS through an HTTP form post and acknowledges delivery reports. sendSms posts mobiles and
 * content to postUrl, then copies resCode and resMsg from the JSON reply into the response. Any
 * failure becomes resCode -1 rather than an exception. recieveReport only logs the report and
 * answers.
 */
package cn.bc.supervalue.outer.service.impl;

import cn.bc.common.util.HttpClientUtil;
import cn.bc.supervalue.outer.service.SMSNotifyService;
import cn.bc.supervalue.outer.vo.SMSNotifyResponse;
import cn.bc.supervalue.outer.vo.SMSReportNotifyRequest;
import cn.bc.supervalue.outer.vo.SMSReportNotifyResponse;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 短信通知服务
 *
 */
public class SMSNotifyServiceImpl implements SMSNotifyService {
	private Logger logger = Logger.getLogger("transactionsMessage");

	/**
	 * Read once when the instance is built, and null if the property is unset; setPostUrl replaces
	 * it.
	 */
	private String postUrl = System.getProperty("smsUrl");

	@Override
	public SMSNotifyResponse sendSms(String mobiles, String content) throws Exception {
		SMSNotifyResponse response = new SMSNotifyResponse();
		// Empty defaults, so a failure before the reply arrives still logs an empty result.
		String resCode = "";
		String resMsg = "";
		String sRet = "";
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("mobiles", mobiles);
			map.put("content", content);
			sRet = HttpClientUtil.post(postUrl, map);
			JSONObject jsonObject = JSONObject.fromObject(sRet);
			resCode = jsonObject.getString("resCode");
			resMsg = jsonObject.getString("resMsg");
		} catch (Exception e) {
			resCode = "-1";
			resMsg = e.getMessage();
			logger.error("短信发送异常：",e);
		}
		// Logged whether or not sending failed, with the raw reply text.
		logger.warn("短信发送：" + mobiles + "," + content + ";返回结果：" + sRet);
		response.setResCode(resCode);
		response.setResMsg(resMsg);
		return response;
	}

	@Override
	public SMSReportNotifyResponse recieveReport(SMSReportNotifyRequest request) throws Exception {
		logger.warn("状态报告：" + JSONObject.fromObject(request));
		SMSReportNotifyResponse response = new SMSReportNotifyResponse();
		// Always answers 0000; the report is neither stored nor checked.
		response.setResCode("0000");
		response.setResMsg("已收到状态报告：" + request.getMobile() + "," + request.getStatus());
		return response;
	}

	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}
}
