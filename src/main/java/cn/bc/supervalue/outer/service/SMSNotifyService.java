/*
 * Declares SMS operations: sending one content string to a mobiles string, and handling a status
 * report request; both may throw.
 */
package cn.bc.supervalue.outer.service;

import cn.bc.supervalue.outer.vo.SMSNotifyResponse;
import cn.bc.supervalue.outer.vo.SMSReportNotifyRequest;
import cn.bc.supervalue.outer.vo.SMSReportNotifyResponse;

/**
 * 短信通知接口
 *
 */
public interface SMSNotifyService {
	public SMSNotifyResponse sendSms(String mobiles,String content) throws Exception;
	public SMSReportNotifyResponse recieveReport(SMSReportNotifyRequest request) throws Exception;
}
