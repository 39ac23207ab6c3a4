/*
 * Binds order/getOrderDetail to a parser that maps the reply into an OrderDetailBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.OrderDetailBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 订单详情
 */
public class OrderDetailModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new OrderDetailParser();
    }

    @Override
    public String getUrl() {
        // A fixed path for every request, so which order is fetched can only come from the args
        // given to the constructor.
        return "longhai/order/getOrderDetail";
    }

    public OrderDetailModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class OrderDetailParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The parsed bean is returned without a null or content check.
            OrderDetailBean bean = getBean(result, mJson, OrderDetailBean.class);
            return bean;
        }
    }
}
