/*
 * Requests the passengers of a shared-ride order from longhai/order/getPassengerList through the
 * shared string POST model. The private parser maps the reply onto PassengerListBean with the Gson
 * it is handed. Callers get that object untyped, together with their request code, and must cast
 * it back.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.PassengerListBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 拼车乘客列表
 */
public class PassengerListModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new PassengerListParser();
    }

    @Override
    public String getUrl() {
        return "longhai/order/getPassengerList";
    }

    public PassengerListModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class PassengerListParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            PassengerListBean bean = getBean(result, mJson, PassengerListBean.class);
            return bean;
        }
    }
}
