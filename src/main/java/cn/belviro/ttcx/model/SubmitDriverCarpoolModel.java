/*
 * Pairs the order path for a driver's carpool submission with a parser that reads the reply as a
 * BaseBean. The constructor does nothing beyond forwarding its three arguments to the superclass.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 提交车主拼车
 */
public class SubmitDriverCarpoolModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new SubmitDriverCarpoolParser();
    }

    @Override
    public String getUrl() {
        // The path has no host or scheme, and unlike the customer calls it sits under the order
        // prefix.
        return "longhai/order/addDriverOrderGroup";
    }

    public SubmitDriverCarpoolModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class SubmitDriverCarpoolParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            BaseBean bean = getBean(result, mJson, BaseBean.class);
            return bean;
        }
    }
}
