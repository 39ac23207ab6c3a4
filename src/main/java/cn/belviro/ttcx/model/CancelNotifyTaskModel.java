/*
 * Pairs the carTaskManager/cancelTimerTask path with a parser that maps the reply text into a
 * GetTimeTaskBean, the same bean type GetNotifyTaskModel reads back from getTimerTask.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.GetTimeTaskBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 取消智能提醒
 */
public class CancelNotifyTaskModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        // Every call builds a new parser object, so no parser instance is reused between requests.
        return new CancelNotifyTaskParser();
    }

    @Override
    public String getUrl() {
        return "longhai/carTaskManager/cancelTimerTask";
    }

    public CancelNotifyTaskModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class CancelNotifyTaskParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Parsing uses the Gson instance handed in by the caller; this class never creates its
            // own.
            GetTimeTaskBean bean = getBean(result, mJson, GetTimeTaskBean.class);
            return bean;
        }
    }
}
