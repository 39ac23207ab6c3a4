/*
 * Binds order/getOrderList to a parser that deserializes the reply into an OrderBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.OrderBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 订单列表
 */
public class OrderModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new OrderParser();
    }

    @Override
    public String getUrl() {
        // Relative path only; no scheme or host appears in this class.
        return "longhai/order/getOrderList";
    }

    public OrderModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class OrderParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The Gson passed in decides the mapping, and the bean is returned unchecked.
            OrderBean bean = getBean(result, mJson, OrderBean.class);
            return bean;
        }
    }
}
