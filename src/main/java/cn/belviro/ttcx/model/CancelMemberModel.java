/*
 * Posts a membership cancellation request to "longhai/customer/requestCancelMamber" with the given
 * args; the reply is parsed only as a BaseBean, so no cancellation data beyond that comes back.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 申请退会
 */
public class CancelMemberModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new CancelMemberParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/requestCancelMamber";
    }

    public CancelMemberModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    /**
     * Parses into BaseBean with getBean and the supplied Gson.
     */
    private class CancelMemberParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            return getBean(result, mJson, BaseBean.class);
        }
    }
}
