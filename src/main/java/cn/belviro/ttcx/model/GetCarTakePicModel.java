/*
 * Binds order/orderPhoto to a parser that reads the reply as a StatusBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 提交取车照片
 */
public class GetCarTakePicModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new GetCarTakePicParser();
    }

    @Override
    public String getUrl() {
        // Relative path only; no scheme or host appears in this class.
        return "longhai/order/orderPhoto";
    }

    public GetCarTakePicModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        // All three arguments pass straight to the superclass; this subclass keeps no state of its
        // own.
        super(netDataCallback, args, RequestCode);
    }

    private class GetCarTakePicParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Returned as is, so an unexpected reply reaches the caller unchanged.
            StatusBean bean = getBean(result, mJson, StatusBean.class);
            return bean;
        }
    }
}
