/*
 * Binds customer/login to a parser that maps the reply into a LoginedBean, a bean type taken from
 * commonlibrary rather than from this app's own bean package.
 */
package cn.belviro.ttcx.model;

import com.google.gson.Gson;

import commonlibrary.bean.LoginedBean;
import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 登录
 */
public class LoginModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new LoginParser();
    }

    @Override
    public String getUrl() {
        // Relative path only; no scheme or host appears in this class.
        return "longhai/customer/login";
    }

    public LoginModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class LoginParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The result of getBean is returned unchecked.
            return getBean(result, mJson, LoginedBean.class);
        }
    }
}
