/*
 * Binds the operation/lock path to a parser that reads the reply as a StatusBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 车辆控制（开门、锁门、还车、鸣笛）
 */
public class ControlOrderCarModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new ControlOrderCarParser();
    }

    @Override
    public String getUrl() {
        // One fixed path serves every request this model sends, so any difference between car
        // commands can only come from the args and request code passed to the constructor.
        return "longhai/operation/lock";
    }

    public ControlOrderCarModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class ControlOrderCarParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            StatusBean bean = getBean(result, mJson, StatusBean.class);
            return bean;
        }
    }
}
