/*
 * Submits an invoice application to "longhai/customerInvoice/invoiceAdd" with the constructor's
 * args and request code, and parses the reply into a StatusBean. Only the URL and the parsed type
 * set it apart from the other models here.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 申请发票
 */
public class ApplyInvoiceModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new ApplyInvoiceParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customerInvoice/invoiceAdd";
    }

    public ApplyInvoiceModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    /**
     * Parsing targets StatusBean through getBean with the supplied Gson.
     */
    private class ApplyInvoiceParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            return getBean(result, mJson, StatusBean.class);
        }
    }
}
