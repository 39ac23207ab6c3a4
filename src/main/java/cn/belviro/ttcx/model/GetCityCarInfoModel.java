/*
 * Binds carRental/findParkinglot2 to a parser that maps the reply into a GetCityCarInfoParBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.GetCityCarInfoParBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 城市停车区域
 */
public class GetCityCarInfoModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new GetCityCarInfoParser();
    }

    @Override
    public String getUrl() {
        // A single fixed path for every request, so which city is queried can only come from the
        // args passed to the constructor.
        return "longhai/carRental/findParkinglot2";
    }

    public GetCityCarInfoModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class GetCityCarInfoParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The parsed bean is returned without a null or content check.
            GetCityCarInfoParBean bean = getBean(result, mJson, GetCityCarInfoParBean.class);
            return bean;
        }
    }
}
