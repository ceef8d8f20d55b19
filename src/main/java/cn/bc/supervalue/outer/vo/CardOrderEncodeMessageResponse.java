/*
 * Encode reply: the shared resCode and resMsg plus result, which ServiceImplTest expects to come
 * from the reply's data.result.
 */
package cn.bc.supervalue.outer.vo;

/**
 * 编码请求应答
 *
 */
public class CardOrderEncodeMessageResponse extends CardMessageResponse {
	private String result;
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
}
