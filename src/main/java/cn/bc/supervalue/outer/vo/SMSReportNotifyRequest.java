/*
 * Plain holder for a status report's mobile and status strings, accessed only through its getters
 * and setters.
 */
package cn.bc.supervalue.outer.vo;

/**
 * 状态报告请求
 *
 */
public class SMSReportNotifyRequest {
	private String mobile;
	private String status;
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
