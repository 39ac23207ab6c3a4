/*
 * Registers a new customer at longhai/customer/doRegister through the shared string POST model.
 * Unlike most models here, the reply is decoded into the library's LoginedBean rather than an app
 * bean, so the caller receives that library type directly.
 */
package cn.belviro.ttcx.model;

import com.google.gson.Gson;

import commonlibrary.bean.LoginedBean;
import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 注册
 */
public class RegisterModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new RegisterParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/doRegister";
    }

    public RegisterModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class RegisterParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            return getBean(result, mJson, LoginedBean.class);
        }
    }
}
