/*
 * Holds a reply's resCode and resMsg; the SMS, unbind and encode responses extend it to share
 * both.
 */
package cn.bc.supervalue.outer.vo;

/**
 * 订阅请求应答
 *
 */
public class CardMessageResponse {
	private String resCode;
	private String resMsg;
	public String getResCode() {
		return resCode;
	}
	public void setResCode(String resCode) {
		this.resCode = resCode;
	}
	public String getResMsg() {
		return resMsg;
	}
	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}
}
