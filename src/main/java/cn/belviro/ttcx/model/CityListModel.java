/*
 * Binds the city/cityList path to a parser that maps the reply into a CityBean; this class keeps
 * no copy of the result between calls.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.CityBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 开通服务的城市列表
 */
public class CityListModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new CityListParser();
    }

    @Override
    public String getUrl() {
        return "longhai/city/cityList";
    }

    public CityListModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class CityListParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Returned directly without a null or content check, so whatever getBean yields for
            // bad text reaches the caller unchanged.
            return getBean(result, mJson, CityBean.class);
        }
    }
}
