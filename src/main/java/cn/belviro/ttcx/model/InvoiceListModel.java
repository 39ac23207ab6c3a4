/*
 * Binds customerInvoice/invoiceList to a parser that maps the reply into an InvoiceListBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.InvoiceListBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 发票列表
 */
public class InvoiceListModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new InvoiceListParser();
    }

    @Override
    public String getUrl() {
        // Relative path with no scheme or host; no base address is set in this class.
        return "longhai/customerInvoice/invoiceList";
    }

    public InvoiceListModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    /**
     * Non-static inner class, so each parser holds a reference to its enclosing InvoiceListModel.
     */
    private class InvoiceListParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            return getBean(result, mJson, InvoiceListBean.class);
        }
    }
}
