/*
 * Pairs the order/orderCancel path with a parser that turns the reply text into a StatusBean, one
 * of several models here that share that bean type.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 取消订单
 */
public class CancelOrderModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new CancelOrderParser();
    }

    @Override
    public String getUrl() {
        return "longhai/order/orderCancel";
    }

    public CancelOrderModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        // Callback, arguments and request code go to AbstractStrPostModel unchanged; this class
        // keeps no fields of its own.
        super(netDataCallback, args, RequestCode);
    }

    /**
     * Non-static inner class, so each parser holds a reference to the CancelOrderModel that
     * created it.
     */
    private class CancelOrderParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            StatusBean bean = getBean(result, mJson, StatusBean.class);
            return bean;
        }
    }
}
