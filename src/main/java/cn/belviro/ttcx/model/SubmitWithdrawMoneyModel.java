/*
 * Pairs the customer path for submitting a cash withdrawal with a parser that reads the reply as a
 * BaseBean. The constructor forwards the callback, arguments and request code unchanged.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 提交提现
 */
public class SubmitWithdrawMoneyModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        // Each call builds a new parser instance, which as a non-static inner class is tied to
        // this model.
        return new SubmitWithdrawMoneyParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/cashBackSubmit";
    }

    public SubmitWithdrawMoneyModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class SubmitWithdrawMoneyParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            BaseBean bean = getBean(result, mJson, BaseBean.class);
            return bean;
        }
    }
}
