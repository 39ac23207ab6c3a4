/*
 * Binds vehicle/canRentCarList2New to a parser that deserializes the reply into a
 * GetCanCarListBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.GetCanCarListBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 可租车辆列表
 */
public class GetCanCarListModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new GetCanCarListParser();
    }

    @Override
    public String getUrl() {
        // One fixed path is used for every request, so any filtering of the list can only come
        // from the args given to the constructor.
        return "longhai/vehicle/canRentCarList2New";
    }

    public GetCanCarListModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class GetCanCarListParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The bean is returned without a null or content check.
            GetCanCarListBean bean = getBean(result, mJson, GetCanCarListBean.class);
            return bean;
        }
    }
}
