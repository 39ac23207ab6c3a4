/*
 * Pairs the message detail path with a parser that yields a WebsiteLetterDetailBean. The
 * constructor forwards the callback, arguments and request code unchanged.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.WebsiteLetterDetailBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 获取站内信详情
 */
public class WebsiteDelListModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new WebsiteDelListParser();
    }

    @Override
    public String getUrl() {
        // This is the detail path, alongside the list and deleteAll paths used by the other
        // message models.
        return "longhai/message/detail";
    }

    public WebsiteDelListModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class WebsiteDelListParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The target type for the inherited getBean is WebsiteLetterDetailBean.
            WebsiteLetterDetailBean bean = getBean(result, mJson, WebsiteLetterDetailBean.class);
            return bean;
        }
    }
}
