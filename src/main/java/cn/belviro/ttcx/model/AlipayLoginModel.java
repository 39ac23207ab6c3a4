/*
 * Logs in through Alipay by posting args to "longhai/customer/alipayLogin"; the reply is parsed
 * into the commonlibrary LoginedBean rather than an app bean.
 */
package cn.belviro.ttcx.model;

import com.google.gson.Gson;

import commonlibrary.bean.LoginedBean;
import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 支付宝登录
 */
public class AlipayLoginModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new AlipayLoginParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/alipayLogin";
    }

    public AlipayLoginModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    /**
     * Returns getBean's LoginedBean for the reply string, built with the Gson passed in.
     */
    private class AlipayLoginParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            return getBean(result, mJson, LoginedBean.class);
        }
    }
}
