package cn.bc.supervalue.outer.vo;

/**
 * 短信发送应答
 *
 */
public class SMSNotifyResponse extends CardMessageResponse {
}
