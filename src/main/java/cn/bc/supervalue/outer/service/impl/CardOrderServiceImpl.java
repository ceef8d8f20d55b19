/*
 * Calls a remote card service over HTTP for three operations: subscribe (order), unbind
 * (cancelOrder) and encode (encodeNumber). Each one stamps its tx code and the shared sid onto the
 * caller's request. It then signs the non-blank fields with the shared sigKey through MD5SignUtil,
 * serializes the whole request to JSON and posts it as "data" with version "v1.0" to postUrl plus
 * an endpoint name. The reply's resCode and resMsg are copied into a new response, and any
 * exception becomes resCode -1 with the exception's message.
 */
package cn.bc.supervalue.outer.service.impl;

import cn.bc.common.util.HttpClientUtil;
import cn.bc.supervalue.outer.service.CardOrderService;
import cn.bc.supervalue.outer.util.MD5SignUtil;
import cn.bc.supervalue.outer.vo.CardMessageRequest;
import cn.bc.supervalue.outer.vo.CardMessageResponse;
import cn.bc.supervalue.outer.vo.CardOrderCancelMessageRequest;
import cn.bc.supervalue.outer.vo.CardOrderCancelMessageResponse;
import cn.bc.supervalue.outer.vo.CardOrderEncodeMessageRequest;
import cn.bc.supervalue.outer.vo.CardOrderEncodeMessageResponse;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 订阅服务
 *
 */
public class CardOrderServiceImpl  implements CardOrderService{
	/**
	 * One named logger records every request, reply and failure of all three operations.
	 */
	private Logger logger = Logger.getLogger("transactionsMessage");
	/**
	 * Appended by MD5SignUtil after the joined parameters; all three signers share it, so
	 * setSigKey changes every signature.
	 */
	private String sigKey = "YOUR_SIGN_KEY";

	/**
	 * Read from the postUrl system property when the instance is built; endpoint names are
	 * appended with no separator, so the value must end with a slash.
	 */
	private String postUrl = System.getProperty("postUrl", "http://203.0.113.10/tss-web/");
	/**
	 * Copied into each outgoing request before signing, so it is both sent and covered by the
	 * signature.
	 */
	private String sid = "YOUR_SID";
	/* (non-Javadoc)
	 * @see cn.bc.supervalue.outer.service.CardOrderService#order(cn.bc.supervalue.outer.vo.CardMessageRequest)
	 */
	@Override
	@SuppressWarnings("unused")
	public CardMessageResponse order(CardMessageRequest request)
			throws Exception {
		CardMessageResponse response = new CardMessageResponse();
		// These stay empty in the log line below when a failure happens before the post.
		String resCode = "";
		String resMsg = "";
		String sRet = "";
		String content = "";
		try {
			// tx and sid must be set before getSign runs, because it reads them back from the
			// request; the caller's request object is changed here.
			request.setTx("A0081");
			request.setSid(sid);
			// MD5 加签
			request.setSign(getSign(request));
			// Serializes the request's bean properties, so the sign set just above travels
			// alongside the fields it covers.
			JSONObject jsonObj = JSONObject.fromObject(request);
			content = jsonObj.toString();
			NameValuePair[] data = {
					new NameValuePair("version", "v1.0"),
					new NameValuePair("data",content)
					};

			sRet = postUrl(data,postUrl + "monitorCard.htm");
			JSONObject jsonObject = JSONObject.fromObject(sRet);
			// json-lib's getString throws when the key is missing, and the catch then reports -1.
			resCode = jsonObject.getString("resCode");
			resMsg = jsonObject.getString("resMsg");
		} catch (Exception e) {
			// A null request, network error or unparsable reply is reported as resCode -1 instead
			// of being thrown; resMsg is null when the exception carries no message.
			resCode = "-1";
			resMsg = e.getMessage();
			logger.error("订阅请求异常：",e);
		}
		// Written at warn level for success and failure alike, so both outcomes appear in the log.
		logger.warn("订阅请求：" + content + ";返回结果：" + sRet);

		response.setResCode(resCode);
		response.setResMsg(resMsg);
		return response;
	}
	/**
	 * A subscribe field that is null, empty or only whitespace is left out of the signed map
	 * entirely rather than signed as empty; sign itself is never part of the map.
	 */
	private String getSign(CardMessageRequest request) throws Exception{
		Map map = new HashMap();
		if(StringUtils.isNotBlank(request.getTx())){
			map.put("tx", request.getTx());
		}
		if(StringUtils.isNotBlank(request.getSid())){
			map.put("sid", request.getSid());
		}
		if(StringUtils.isNotBlank(request.getUserId())){
			map.put("userId", request.getUserId());
		}
		if(StringUtils.isNotBlank(request.getCard())){
			map.put("card", request.getCard());
		}
		if(StringUtils.isNotBlank(request.getName())){
			map.put("name", request.getName());
		}
		if(StringUtils.isNotBlank(request.getMobile())){
			map.put("mobile", request.getMobile());
		}
		if(StringUtils.isNotBlank(request.getCid())){
			map.put("cid", request.getCid());
		}	
		MD5SignUtil md5Util = new MD5SignUtil();
		return md5Util.sign(map, sigKey);
	}
	/**
	 * 
	 * @param request  解绑请求
	 * @return 签名
	 */
	private String getSignCancel(CardOrderCancelMessageRequest request) throws Exception{
		// Applies the same blank-skipping rule, limited to tx, sid, userId and card.
		Map map = new HashMap();
		if(StringUtils.isNotBlank(request.getTx())){
			map.put("tx", request.getTx());
		}
		if(StringUtils.isNotBlank(request.getSid())){
			map.put("sid", request.getSid());
		}
		if(StringUtils.isNotBlank(request.getUserId())){
			map.put("userId", request.getUserId());
		}
		if(StringUtils.isNotBlank(request.getCard())){
			map.put("card", request.getCard());
		}	
		MD5SignUtil md5Util = new MD5SignUtil();
		return md5Util.sign(map, sigKey);
	}
	
	/**
	 * 
	 * @param request  编码请求
	 * @return 签名
	 */
	private String getSignEncode(CardOrderEncodeMessageRequest request) throws Exception{
		// Applies the same blank-skipping rule, limited to tx, sid, type and value.
		Map map = new HashMap();
		if(StringUtils.isNotBlank(request.getTx())){
			map.put("tx", request.getTx());
		}
		if(StringUtils.isNotBlank(request.getSid())){
			map.put("sid", request.getSid());
		}
		if(StringUtils.isNotBlank(request.getType())){
			map.put("type", request.getType());
		}
		if(StringUtils.isNotBlank(request.getValue())){
			map.put("value", request.getValue());
		}	
		MD5SignUtil md5Util = new MD5SignUtil();
		return md5Util.sign(map, sigKey);
	}
	/**
	 * A repeated name keeps its last value, and null data hands a null map to HttpClientUtil.post;
	 * the parameter shadows the field, so callers pass the full endpoint address.
	 */
	public String postUrl(NameValuePair[] data,String postUrl) throws Exception {
		Map<String, String> map = null;
		if (data != null) {
			map = new HashMap<String, String>();
			for (NameValuePair nameValuePair : data) {
				map.put(nameValuePair.getName(), nameValuePair.getValue());
			}
		}
		return HttpClientUtil.post(postUrl, map);
	}
	@Override
	public CardOrderCancelMessageResponse cancelOrder(
			CardOrderCancelMessageRequest request) throws Exception {
		CardOrderCancelMessageResponse response = new CardOrderCancelMessageResponse();
		String resCode = "";
		String resMsg = "";
		String sRet = "";
		String content = "";
		try {
			// The order is the same as in order(): tx and sid first, then the signature that reads
			// them.
			request.setTx("A0093");
			request.setSid(sid);
			// MD5 加签
			request.setSign(getSignCancel(request));
			JSONObject jsonObj = JSONObject.fromObject(request);
			content = jsonObj.toString();
			NameValuePair[] data = {
					new NameValuePair("version", "v1.0"),
					new NameValuePair("data",content)
					};
			sRet = postUrl(data,postUrl + "monitorDelCard.htm");
			JSONObject jsonObject = JSONObject.fromObject(sRet);
			resCode = jsonObject.getString("resCode");
			resMsg = jsonObject.getString("resMsg");
		} catch (Exception e) {
			resCode = "-1";
			resMsg = e.getMessage();
			logger.error("解绑请求异常：",e);
		}
		logger.warn("解绑请求：" + content + ";返回结果：" + sRet);
		response.setResCode(resCode);
		response.setResMsg(resMsg);
		return response;
	}
	public void setSigKey(String sigKey) {
		this.sigKey = sigKey;
	}
	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	/**
	 * @see cn.bc.supervalue.outer.service.CardOrderService#encodeNumber(cn.bc.supervalue.outer.vo.CardOrderEncodeMessageRequest)
	 */
	@Override
	public CardOrderEncodeMessageResponse encodeNumber(
			CardOrderEncodeMessageRequest request) throws Exception {
		String resCode = "";
		String resMsg = "";
		String sRet = "";
		String content = "";
		CardOrderEncodeMessageResponse response = new CardOrderEncodeMessageResponse();
		try {
			// The order is the same as in order(): tx and sid first, then the signature that reads
			// them.
			request.setTx("A0080");
			request.setSid(sid);
			// MD5 加签
			request.setSign(getSignEncode(request));
			JSONObject jsonObj = JSONObject.fromObject(request);
			content = jsonObj.toString();
			NameValuePair[] data = {
					new NameValuePair("version", "v1.0"),
					new NameValuePair("data",content)
					};
			sRet = postUrl(data,postUrl + "queryEnc.htm");
			JSONObject jsonObject = JSONObject.fromObject(sRet);
			resCode = jsonObject.getString("resCode");
			resMsg = jsonObject.getString("resMsg");
			if(jsonObject.containsKey("data")){
				// The cast throws if "data" is not a JSON object, and the catch then overwrites
				// the resCode and resMsg already read with -1 and the exception message.
				JSONObject resData = (JSONObject)jsonObject.get("data");
				// When the reply has no "data", result stays unset on the response.
				response.setResult(resData.getString("result"));
			}
		} catch (Exception e) {
			resCode = "-1";
			resMsg = e.getMessage();
			logger.error("编码请求异常：",e);
		}
		logger.warn("编码请求：" + content + ";返回结果：" + sRet);
		response.setResCode(resCode);
		response.setResMsg(resMsg);
		return response;
	}
	
	/**
	 * Sends an encode request of type "3" using the default sid, key and base address, then prints
	 * the result; encodeNumber catches its own failures, so a failed call prints the unset result
	 * instead of throwing.
	 */
	public static void main(String[] args) throws Exception {
		
		CardOrderServiceImpl test = new CardOrderServiceImpl(); 
		CardOrderEncodeMessageRequest request = new CardOrderEncodeMessageRequest();
		request.setType("3");
		request.setValue("10000183");
		
		System.out.println(test.encodeNumber(request).getResult());
	}
}
