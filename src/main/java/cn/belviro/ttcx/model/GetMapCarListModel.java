/*
 * Binds vehicle/canRentCars2 to a parser that deserializes the reply into a GetMapCarListBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.GetMapCarListBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 地图车辆与停车点
 */
public class GetMapCarListModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new GetMapCarListParser();
    }

    @Override
    public String getUrl() {
        // One fixed path is used for every request, so any map area or filter can only travel in
        // the constructor's args.
        return "longhai/vehicle/canRentCars2";
    }

    public GetMapCarListModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class GetMapCarListParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Returns whatever getBean yields, with no check on its content.
            GetMapCarListBean bean = getBean(result, mJson, GetMapCarListBean.class);
            return bean;
        }
    }
}
