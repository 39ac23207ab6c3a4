/*
 * Pairs the order path for a passenger's carpool submission with a parser that maps the reply to a
 * BaseBean, the same reply type the driver carpool call uses.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 提交乘客拼车
 */
public class SubmitUserCarpoolModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new SubmitUserCarpoolParser();
    }

    @Override
    public String getUrl() {
        return "longhai/order/addPassengerOrderGroup";
    }

    public SubmitUserCarpoolModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class SubmitUserCarpoolParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Hands the raw reply and the Gson instance to the inherited getBean, naming BaseBean
            // as the target class.
            BaseBean bean = getBean(result, mJson, BaseBean.class);
            return bean;
        }
    }
}
