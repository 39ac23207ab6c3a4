/*
 * Pairs the customer path for the Zhima credit score with a parser that yields a ZhimaParamsBean.
 * ZhimaParamsModel uses the same path but parses the reply into a ZhimaResultBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.ZhimaParamsBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.model.AbstractStrPostModel;

/**
 *上传芝麻信用分数
 */
public class UploadZhimaPointModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new UploadZhimaPointParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/getZmxyScore";
    }

    /**
     * Sends a null callback, null arguments and request code 0 to the superclass. Because it is
     * protected, it can only be called from this package or from subclasses.
     */
    protected UploadZhimaPointModel() {
        super(null, null, 0);
    }

    private class UploadZhimaPointParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            ZhimaParamsBean bean = getBean(result, mJson, ZhimaParamsBean.class);
            return bean;
        }
    }
}
