/*
 * Pairs the log-file upload path with a parser. It uses the same uploader base model as image
 * upload and reads the reply into an UploaderImageBean as well.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.UploaderImageBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractUpLoaderPostModel;

/**
 * 上传日志
 */
public class UploadLogModel extends AbstractUpLoaderPostModel {
    @Override
    public BaseResponse createResult() {
        return new UploadLogParser();
    }

    @Override
    public String getUrl() {
        return "longhai/logfile/upload";
    }
    /**
     * Forwards its three arguments to the uploader superclass without change.
     */
    public UploadLogModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class UploadLogParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Reuses the image-upload bean type for the log reply.
            UploaderImageBean bean = getBean(result, mJson, UploaderImageBean.class);
            return bean;
        }
    }
}
