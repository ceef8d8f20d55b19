package cn.bc.supervalue.outer.vo;

/**
 * 解绑请求应答
 *
 */
public class CardOrderCancelMessageResponse extends CardMessageResponse {
}
