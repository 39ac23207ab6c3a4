/*
 * Binds city/gpsCityByBaidu to a parser that deserializes the reply into a GpsCityBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.GpsCityBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 按经纬度获取城市
 */
public class GpsModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new GpsParser();
    }

    @Override
    public String getUrl() {
        // A fixed path for every request, so the coordinates can only arrive through the
        // constructor's args.
        return "longhai/city/gpsCityByBaidu";
    }

    public GpsModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class GpsParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Whatever getBean yields is returned without any check.
            GpsCityBean bean = getBean(result, mJson, GpsCityBean.class);
            return bean;
        }
    }
}
