/*
 * Binds carTaskManager/getTimerTask to a parser that reads the reply as a GetTimeTaskBean, the
 * same bean type CancelNotifyTaskModel returns after a cancel.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.GetTimeTaskBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 获取智能提醒
 */
public class GetNotifyTaskModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        // A new parser per call; the parser has no fields of its own.
        return new GetNotifyTaskParser();
    }

    @Override
    public String getUrl() {
        return "longhai/carTaskManager/getTimerTask";
    }

    public GetNotifyTaskModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class GetNotifyTaskParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The Gson passed in decides the mapping; the bean is returned unchecked.
            GetTimeTaskBean bean = getBean(result, mJson, GetTimeTaskBean.class);
            return bean;
        }
    }
}
