/*
 * Pairs the server path for sending a validation code with a parser for its reply. The constructor
 * only forwards the callback, arguments and request code to the superclass.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 发送验证码
 */
public class SendValidateCodeModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        // Each call builds a fresh parser, and as a non-static inner class it keeps a reference to
        // this model.
        return new SendValidateCodeParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/sendValidateCode";
    }

    public SendValidateCodeModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class SendValidateCodeParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            StatusBean bean = getBean(result, mJson, StatusBean.class);
            return bean;
        }
    }
}
