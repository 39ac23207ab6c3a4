/*
 * Binds carRental/openPark to a parser that deserializes the reply into an OpenParkBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.OpenParkBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 城市开放停车场
 */
public class OpenParkModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new OpenParkParser();
    }

    @Override
    public String getUrl() {
        // One fixed path serves every request, so the city can only be chosen through the
        // constructor's args.
        return "longhai/carRental/openPark";
    }

    public OpenParkModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class OpenParkParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The Gson passed in decides the mapping; the bean is returned unchecked.
            OpenParkBean bean = getBean(result, mJson, OpenParkBean.class);
            return bean;
        }
    }
}
