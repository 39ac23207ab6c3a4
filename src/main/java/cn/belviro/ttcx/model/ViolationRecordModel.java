/*
 * Loads the violation records listed at longhai/order/illegalList through the shared string POST
 * model. As the activities show, building the object is all a caller does: the callback, argument
 * map and request code go to the base class. The private parser then turns the reply into a
 * ViolationRecordBean for the callback.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.ViolationRecordBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 违章记录
 */
public class ViolationRecordModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new ViolationRecordParser();
    }

    @Override
    public String getUrl() {
        return "longhai/order/illegalList";
    }

    public ViolationRecordModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class ViolationRecordParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            ViolationRecordBean bean = getBean(result, mJson, ViolationRecordBean.class);
            return bean;
        }
    }
}
