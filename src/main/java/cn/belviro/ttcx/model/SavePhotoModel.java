/*
 * Saves the customer's head image through longhai/customer/saveHeadImg on the shared string POST
 * model. The reply is read only as a StatusBean, so the caller can read no more than that bean
 * holds, such as its code and message.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 保存头像
 */
public class SavePhotoModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new SavePhotoParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/saveHeadImg";
    }

    public SavePhotoModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class SavePhotoParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            return getBean(result, mJson, StatusBean.class);
        }
    }
}
