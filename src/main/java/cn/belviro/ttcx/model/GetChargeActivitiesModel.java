/*
 * Binds consumption/getChargeActivities to a parser that turns the reply into a
 * ChargeActivitiesBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.ChargeActivitiesBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 充值活动列表
 */
public class GetChargeActivitiesModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new GetChargeActivitiesParser();
    }

    @Override
    public String getUrl() {
        // Relative path with no scheme or host; no base address is chosen in this class.
        return "longhai/consumption/getChargeActivities";
    }

    public GetChargeActivitiesModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    /**
     * Non-static inner class, so each parser keeps a reference to the model that built it.
     */
    private class GetChargeActivitiesParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The Gson passed in decides the mapping; the bean is returned unchecked.
            return getBean(result, mJson, ChargeActivitiesBean.class);
        }
    }
}
