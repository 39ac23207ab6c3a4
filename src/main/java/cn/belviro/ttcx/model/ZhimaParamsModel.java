/*
 * Pairs the Zhima score path, which UploadZhimaPointModel also uses, with a parser that reads the
 * reply as a ZhimaResultBean. Unlike that model, it takes a callback, arguments and request code
 * from its caller.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.ZhimaResultBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 芝麻信用
 */
public class ZhimaParamsModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new ZhimaParamsParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/getZmxyScore";
    }

    /**
     * The constructor is public, so any caller can build this model, whereas the other Zhima
     * model's constructor is protected.
     */
    public ZhimaParamsModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class ZhimaParamsParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            ZhimaResultBean bean = getBean(result, mJson, ZhimaResultBean.class);
            return bean;
        }
    }
}
