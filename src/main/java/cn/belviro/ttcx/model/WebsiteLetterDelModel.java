/*
 * Pairs the message deleteAll path with a parser that reads the reply as a DelWebsiteBean. The
 * constructor forwards the callback, arguments and request code unchanged.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.DelWebsiteBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 删除全部站内信
 */
public class WebsiteLetterDelModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        // Each call builds a new parser, which holds a reference to this model because it is a
        // non-static inner class.
        return new WebsiteLetterDelParser();
    }

    @Override
    public String getUrl() {
        return "longhai/message/deleteAll";
    }

    public WebsiteLetterDelModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class WebsiteLetterDelParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            DelWebsiteBean bean = getBean(result, mJson, DelWebsiteBean.class);
            return bean;
        }
    }
}
