/*
 * Binds vehicle/getCarModels to a parser that maps the reply into a CarModelBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.CarModelBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 城市车型
 */
public class GetCarTypeModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new GetCarTypeParser();
    }

    @Override
    public String getUrl() {
        // A fixed path for every request, so anything that selects the city can only travel in the
        // constructor's args.
        return "longhai/vehicle/getCarModels";
    }

    public GetCarTypeModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class GetCarTypeParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Parsing uses only the Gson instance passed in; the result is returned without
            // checks.
            CarModelBean bean = getBean(result, mJson, CarModelBean.class);
            return bean;
        }
    }
}
