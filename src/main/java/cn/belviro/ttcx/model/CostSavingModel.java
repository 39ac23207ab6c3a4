/*
 * Binds order/getOrderGroupFee to a parser that maps the reply into a SaveMoneyBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.SaveMoneyBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 拼车节省费用
 */
public class CostSavingModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        // A new parser per call; the parser has no fields, so it carries nothing between requests
        // apart from its link to the enclosing model.
        return new CostSavingParser();
    }

    @Override
    public String getUrl() {
        return "longhai/order/getOrderGroupFee";
    }

    public CostSavingModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class CostSavingParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The Gson passed in decides how the reply maps onto SaveMoneyBean.
            SaveMoneyBean bean = getBean(result, mJson, SaveMoneyBean.class);
            return bean;
        }
    }
}
