/*
 * Subscription request: the unbind request's tx, sid, userId, card and sign, plus name, mobile and
 * cid, as plain bean properties.
 */
package cn.bc.supervalue.outer.vo;

/**
 * 订阅请求
 *
 */
public class CardMessageRequest extends CardOrderCancelMessageRequest {
	private String name;
	private String mobile;
	private String cid;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
}
