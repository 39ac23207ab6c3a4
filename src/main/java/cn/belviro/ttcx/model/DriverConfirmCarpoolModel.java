/*
 * Binds order/confirmByDriver to a parser that reads the reply as a plain BaseBean, matching the
 * bean type of DriverCancelCarpoolModel.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 司机确认拼车
 */
public class DriverConfirmCarpoolModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new DriverConfirmCarpoolParser();
    }

    @Override
    public String getUrl() {
        return "longhai/order/confirmByDriver";
    }

    public DriverConfirmCarpoolModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        // Arguments reach AbstractStrPostModel unchanged; nothing is stored in this subclass.
        super(netDataCallback, args, RequestCode);
    }

    private class DriverConfirmCarpoolParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Parsing relies entirely on the Gson instance passed in by the caller.
            BaseBean bean = getBean(result, mJson, BaseBean.class);
            return bean;
        }
    }
}
