/*
 * Confirms to longhai/order/confirmByPassenger that the passenger has boarded, using the shared
 * string POST model, and reads the reply as a BaseBean. Callback, arguments and request code go
 * straight to the base class, and this class adds only the path and the parser.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 乘客确认上车
 */
public class PassengerGetOnModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new PassengerGetOnParser();
    }

    @Override
    public String getUrl() {
        return "longhai/order/confirmByPassenger";
    }

    public PassengerGetOnModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class PassengerGetOnParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            BaseBean bean = getBean(result, mJson, BaseBean.class);
            return bean;
        }
    }
}
