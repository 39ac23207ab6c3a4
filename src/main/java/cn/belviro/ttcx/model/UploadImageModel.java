/*
 * Pairs the upload path with a parser for its reply, and is built on the uploader base model
 * rather than the string-post one. The reply is read as an UploaderImageBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.UploaderImageBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractUpLoaderPostModel;

/**
 * 上传图片
 */
public class UploadImageModel extends AbstractUpLoaderPostModel {
    @Override
    public BaseResponse createResult() {
        return new UploadImageParser();
    }

    @Override
    public String getUrl() {
        return "longhai/upload";
    }

    /**
     * Forwards the callback, arguments and request code unchanged.
     */
    public UploadImageModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class UploadImageParser extends BaseResponse {
        @Override
        public Object parserData(String result, Gson mJson) {
            // Returns getBean's result directly, typed by UploaderImageBean.class.
            return getBean(result,mJson, UploaderImageBean.class);
        }
    }
}
