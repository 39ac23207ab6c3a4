/*
 * Requests the advertisement list from "longhai/advertisement/advertisementList", passing args and
 * the request code to AbstractStrPostModel, and parses the reply into an AdveriseBean for the
 * callback.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.AdveriseBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 广告列表
 */
public class AdveriseModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new AdveriseParser();
    }

    @Override
    public String getUrl() {
        return "longhai/advertisement/advertisementList";
    }

    public AdveriseModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class AdveriseParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // getBean maps the JSON text onto AdveriseBean with the Gson instance passed in rather
            // than a new one.
            AdveriseBean bean = getBean(result, mJson, AdveriseBean.class);
            return bean;
        }
    }
}
