/*
 * Pairs the customer path for submitting bank card details with a parser that reads the reply as a
 * plain BaseBean. The callback, arguments and request code go unchanged to the superclass.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 提交银行卡信息
 */
public class SubmitBankInfoModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new SubmitBankInfoParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/bankInfoSubmit";
    }

    public SubmitBankInfoModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class SubmitBankInfoParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Hands the raw reply text and the given Gson to the inherited getBean, with BaseBean
            // as the target type.
            BaseBean bean = getBean(result, mJson, BaseBean.class);
            return bean;
        }
    }
}
