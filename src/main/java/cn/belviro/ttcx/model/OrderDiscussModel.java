/*
 * Binds order/addDiscuss to a parser that reads the reply as a StatusBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 订单评价
 */
public class OrderDiscussModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        // Each call creates a new parser, so no parser instance is reused between requests.
        return new OrderDiscussParser();
    }

    @Override
    public String getUrl() {
        return "longhai/order/addDiscuss";
    }

    public OrderDiscussModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        // Callback, arguments and request code pass through unchanged; this class stores nothing.
        super(netDataCallback, args, RequestCode);
    }

    private class OrderDiscussParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Whatever getBean returns is handed back without checks.
            StatusBean bean = getBean(result, mJson, StatusBean.class);
            return bean;
        }
    }
}
