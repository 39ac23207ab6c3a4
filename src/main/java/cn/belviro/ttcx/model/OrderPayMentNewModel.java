/*
 * Binds consumption/doPaymentNew to a parser that maps the reply into an OrderPayMentBean, the
 * same bean type returned by the balance top-up and membership payment models.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.OrderPayMentBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 订单支付
 */
public class OrderPayMentNewModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new OrderPayMentNewParser();
    }

    @Override
    public String getUrl() {
        // A fixed path for every request, so the order and payment choice can only travel in the
        // constructor's args.
        return "longhai/consumption/doPaymentNew";
    }

    public OrderPayMentNewModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class OrderPayMentNewParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The bean from getBean is returned with no null or content check.
            OrderPayMentBean bean = getBean(result, mJson, OrderPayMentBean.class);
            return bean;
        }
    }
}
