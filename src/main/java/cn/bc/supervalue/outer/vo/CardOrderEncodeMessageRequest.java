/*
 * Encode request with tx, sid, type, value and sign as plain properties; unlike the other card
 * requests it has no userId or card.
 */
package cn.bc.supervalue.outer.vo;

/**
 * 编码请求
 *
 */
public class CardOrderEncodeMessageRequest {
	/**
	 * ServiceImplTest expects A0080 here, and value 10000183 when CardOrderServiceImpl.main builds
	 * the request.
	 */
	private String tx;
	private String sid;
	private String type;
	private String value;
	private String sign;
	public String getTx() {
		return tx;
	}
	public void setTx(String tx) {
		this.tx = tx;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
}
