/*
 * Binds order/getCarpoolStatus to a parser that deserializes the reply into a
 * GetCarpoolStatusBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.GetCarpoolStatusBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 获取拼车状态
 */
public class GetCarpoolStatusModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        // Each call creates a new parser, so no parser instance is reused between requests.
        return new GetCarpoolStatusParser();
    }

    @Override
    public String getUrl() {
        return "longhai/order/getCarpoolStatus";
    }

    public GetCarpoolStatusModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class GetCarpoolStatusParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Whatever getBean returns is handed back with no null or content check.
            return getBean(result, mJson, GetCarpoolStatusBean.class);
        }
    }
}
