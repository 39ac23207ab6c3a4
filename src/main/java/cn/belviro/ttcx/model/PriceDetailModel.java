/*
 * Fetches an order's fee breakdown from longhai/order/getPriceDetail through the shared string
 * POST model. The request arguments are whatever map the caller passes in. The reply is decoded
 * into PriceDetailBean, so that bean's fields decide which parts of the reply reach the caller.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.PriceDetailBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 订单费用明细
 */
public class PriceDetailModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new PriceDetailParser();
    }

    @Override
    public String getUrl() {
        return "longhai/order/getPriceDetail";
    }

    public PriceDetailModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class PriceDetailParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            PriceDetailBean bean = getBean(result, mJson, PriceDetailBean.class);
            return bean;
        }
    }
}
