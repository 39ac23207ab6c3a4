/*
 * Rebinds the account to a new mobile number through longhai/customer/updateMobile on the shared
 * string POST model, decoding the reply as a StatusBean. BindMobilePhoneActivity builds it with
 * id, mobile, code and a token, and checks the returned code before storing the number locally.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 绑定新手机
 */
public class UpdateMobileModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new UpdateMobileParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/updateMobile";
    }

    public UpdateMobileModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class UpdateMobileParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            return getBean(result, mJson, StatusBean.class);
        }
    }
}
