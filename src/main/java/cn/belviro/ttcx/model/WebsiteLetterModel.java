/*
 * Pairs the message list path with a parser that returns a WebsiteLetterBean. The detail and
 * deleteAll calls live in sibling models under the same message prefix.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.WebsiteLetterBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 获取站内信
 */
public class WebsiteLetterModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new WebsiteLetterParser();
    }

    @Override
    public String getUrl() {
        return "longhai/message/list";
    }

    /**
     * Forwards the callback, arguments and request code to the superclass without change.
     */
    public WebsiteLetterModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class WebsiteLetterParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The target type for the inherited getBean is WebsiteLetterBean.
            WebsiteLetterBean bean = getBean(result, mJson, WebsiteLetterBean.class);
            return bean;
        }
    }
}
