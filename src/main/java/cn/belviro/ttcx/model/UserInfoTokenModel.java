/*
 * Pairs the customer path for fetching identity details with a parser that returns a
 * UserInfoTokenBean. UserTokenInfoComitModel submits to the matching update path.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.UserInfoTokenBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 获取用户认证信息
 */
public class UserInfoTokenModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new UserInfoTokenParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/identityMessage";
    }

    /**
     * Forwards the callback, arguments and request code to the superclass, and keeps no other
     * state here.
     */
    public UserInfoTokenModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class UserInfoTokenParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The reply is typed as UserInfoTokenBean for the inherited getBean.
            UserInfoTokenBean bean = getBean(result, mJson, UserInfoTokenBean.class);
            return bean;
        }
    }
}
