/*
 * Posts a timed reminder task to "longhai/carTaskManager/addTimerTask" through
 * AbstractStrPostModel, sending the constructor's args under the given request code, and parses
 * the reply into an AddTimeTaskBean for the NetDataCallback.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.AddTimeTaskBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 添加智能提醒
 */
public class AddNotifyTaskModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new AddNotifyTaskParser();
    }

    @Override
    public String getUrl() {
        return "longhai/carTaskManager/addTimerTask";
    }

    public AddNotifyTaskModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    /**
     * The parser turns the raw reply string into AddTimeTaskBean with the supplied Gson via
     * getBean.
     */
    private class AddNotifyTaskParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            AddTimeTaskBean bean = getBean(result, mJson, AddTimeTaskBean.class);
            return bean;
        }
    }
}
