/*
 * Fetches the withdrawal record list from longhai/customer/cashBackList with the shared string
 * POST model. Each createResult call makes a fresh inner parser for this model. That parser
 * decodes the reply straight into WithdrawListBean for the caller's NetDataCallback.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.WithdrawListBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 提现记录
 */
public class WithdrawListModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new WithdrawListParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/cashBackList";
    }

    public WithdrawListModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class WithdrawListParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            return getBean(result, mJson, WithdrawListBean.class);
        }
    }
}
