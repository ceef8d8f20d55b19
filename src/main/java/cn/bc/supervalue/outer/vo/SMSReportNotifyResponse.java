package cn.bc.supervalue.outer.vo;

/**
 * 状态报告请求应答
 *
 */
public class SMSReportNotifyResponse extends SMSNotifyResponse {
}
