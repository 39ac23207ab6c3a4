/*
 * Posts args under the caller's request code to "longhai/customer/getAlipaySign" for an Alipay
 * authorization signature; the reply is parsed into OrderPayMentBean, meant for the
 * NetDataCallback given to the constructor.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.OrderPayMentBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 获取支付宝授权签名
 */
public class AlipayAuthModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new AlipayAuthParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/getAlipaySign";
    }

    public AlipayAuthModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    /**
     * The reply text is mapped onto OrderPayMentBean with the Gson passed to parserData.
     */
    private class AlipayAuthParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            return getBean(result, mJson, OrderPayMentBean.class);
        }
    }
}
