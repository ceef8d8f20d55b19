package cn.bc.supervalue.outer.service;

import cn.bc.supervalue.outer.vo.CardMessageRequest;
import cn.bc.supervalue.outer.vo.CardMessageResponse;
import cn.bc.supervalue.outer.vo.CardOrderCancelMessageRequest;
import cn.bc.supervalue.outer.vo.CardOrderCancelMessageResponse;
import cn.bc.supervalue.outer.vo.CardOrderEncodeMessageRequest;
import cn.bc.supervalue.outer.vo.CardOrderEncodeMessageResponse;

/**
 * 订阅服务
 *
 */
public interface CardOrderService {
	/**
	 * 订阅
	 */
	public CardMessageResponse order(CardMessageRequest request)
			throws Exception;
	/**
	 * 解绑
	 */
	public CardOrderCancelMessageResponse cancelOrder(
			CardOrderCancelMessageRequest request) throws Exception;
	
	/**
	 * 编码
	 */
	public CardOrderEncodeMessageResponse encodeNumber(CardOrderEncodeMessageRequest request) throws Exception;
	
}
