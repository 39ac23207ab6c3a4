/*
 * Binds version/channelClient to a parser that maps the reply into a GetVersionBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.GetVersionBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 版本更新
 */
public class GetVersionModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new GetVersionParser();
    }

    @Override
    public String getUrl() {
        // Relative path only; no scheme or host appears in this class.
        return "longhai/version/channelClient";
    }

    public GetVersionModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        // Callback, arguments and request code are forwarded unchanged; this class stores nothing.
        super(netDataCallback, args, RequestCode);
    }

    private class GetVersionParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The parsed bean is returned as is, with no null or content check.
            GetVersionBean bean = getBean(result, mJson, GetVersionBean.class);
            return bean;
        }
    }
}
