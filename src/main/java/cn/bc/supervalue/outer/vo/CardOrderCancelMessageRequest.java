/*
 * Unbind request with tx, sid, userId, card and sign as plain properties; the subscription request
 * extends it and adds its own fields.
 */
package cn.bc.supervalue.outer.vo;

/**
 * 解绑请求
 *
 */
public class CardOrderCancelMessageRequest {
	/**
	 * ServiceImplTest expects A0081 here for subscriptions and A0093 for unbinding.
	 */
	private String tx;
	private String sid;
	private String userId;
	private String card;
	/**
	 * ServiceImplTest expects the MD5 of the other non-blank fields' names and values, sorted by
	 * name and followed by the signing key.
	 */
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
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getCard() {
		return card;
	}
	public void setCard(String card) {
		this.card = card;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
}
