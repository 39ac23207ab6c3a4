/*
 * Binds customer/findVerifyPassword to a parser that turns the reply text into a StatusBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 找回密码
 */
public class FindlPasswordCodeNubModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new FindlPasswordCodeNubParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/findVerifyPassword";
    }

    public FindlPasswordCodeNubModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        // Callback, arguments and request code are forwarded unchanged; this class holds no
        // fields.
        super(netDataCallback, args, RequestCode);
    }

    /**
     * Non-static inner class, so every parser holds a reference to the enclosing model.
     */
    private class FindlPasswordCodeNubParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The Gson passed in decides how the reply maps onto StatusBean.
            return getBean(result, mJson, StatusBean.class);
        }
    }
}
