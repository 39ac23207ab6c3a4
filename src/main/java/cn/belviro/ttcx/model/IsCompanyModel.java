/*
 * Binds customer/isCompanyCustomer to a parser that deserializes the reply into an IsCompanyBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.IsCompanyBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 是否企业用户
 */
public class IsCompanyModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new IsCompanyParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/isCompanyCustomer";
    }

    public IsCompanyModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        // All three arguments go to the superclass unchanged; this subclass keeps no fields.
        super(netDataCallback, args, RequestCode);
    }

    private class IsCompanyParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The Gson passed in decides the mapping, and the bean is returned without checks.
            IsCompanyBean bean = getBean(result, mJson, IsCompanyBean.class);
            return bean;
        }
    }
}
