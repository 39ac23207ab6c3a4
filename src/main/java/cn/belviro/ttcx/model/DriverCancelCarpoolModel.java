/*
 * Binds order/cancelOrderGroup to a parser that reads the reply only as a BaseBean, the same bean
 * type DriverConfirmCarpoolModel uses.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 取消拼车
 */
public class DriverCancelCarpoolModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        // Each call returns a new parser, so no parser object is reused between requests.
        return new DriverCancelCarpoolParser();
    }

    @Override
    public String getUrl() {
        return "longhai/order/cancelOrderGroup";
    }

    public DriverCancelCarpoolModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class DriverCancelCarpoolParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The bean from getBean is returned without any null or content check.
            BaseBean bean = getBean(result, mJson, BaseBean.class);
            return bean;
        }
    }
}
