/*
 * Pairs the customer path for updating identity details with a parser that reads only a StatusBean
 * back. The matching fetch call returns a UserInfoTokenBean instead.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 提交用户信息认证
 */
public class UserTokenInfoComitModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new UserTokenInfoComitParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/updateIdentityMessage";
    }

    /**
     * Forwards the callback, arguments and request code unchanged, and the class keeps no fields
     * of its own.
     */
    public UserTokenInfoComitModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class UserTokenInfoComitParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            StatusBean bean = getBean(result, mJson, StatusBean.class);
            return bean;
        }
    }
}
