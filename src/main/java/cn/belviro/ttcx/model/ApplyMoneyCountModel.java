/*
 * Fetches the amount still available for invoicing from "longhai/customerInvoice/invoiceSurplus"
 * and parses the reply into ApplayMoneyCountBean; args and request code go unchanged to
 * AbstractStrPostModel.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.ApplayMoneyCountBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 可开发票金额
 */
public class ApplyMoneyCountModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new ApplyMoneyCountParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customerInvoice/invoiceSurplus";
    }

    public ApplyMoneyCountModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    /**
     * getBean maps the reply text onto ApplayMoneyCountBean using the Gson that parserData
     * receives.
     */
    private class ApplyMoneyCountParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            return getBean(result, mJson, ApplayMoneyCountBean.class);
        }
    }
}
