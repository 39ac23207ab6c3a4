/*
 * Binds order/submitNewOrder to a parser that turns the reply text into a CreateNewOrderTwoBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.CreateNewOrderTwoBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 提交租车订单
 */
public class CreateNewOrderTwoModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new CreateNewOrderTwoParser();
    }

    @Override
    public String getUrl() {
        // Relative path only; no scheme or host appears in this class.
        return "longhai/order/submitNewOrder";
    }

    public CreateNewOrderTwoModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    /**
     * Non-static inner class, so each parser keeps a reference to its enclosing
     * CreateNewOrderTwoModel instance.
     */
    private class CreateNewOrderTwoParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Reads the reply into the order-specific bean rather than the shared StatusBean used
            // by the cancel and photo models.
            CreateNewOrderTwoBean bean = getBean(result, mJson, CreateNewOrderTwoBean.class);
            return bean;
        }
    }
}
