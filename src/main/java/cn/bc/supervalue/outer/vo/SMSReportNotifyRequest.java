package cn.bc.supervalue.outer.vo;

/**
 * 状态报告请求
 *
 */
public class SMSReportNotifyRequest {
}
