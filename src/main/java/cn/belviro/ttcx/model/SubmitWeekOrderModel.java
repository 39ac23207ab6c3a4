/*
 * Pairs the week-rental order submission path, which sits under an interface prefix rather than
 * the longhai one, with a parser that yields a SubmitWeekOrderBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.SubmitWeekOrderBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 提交周租订单
 */
public class SubmitWeekOrderModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new SubmitWeekOrderParser();
    }

    @Override
    public String getUrl() {
        return "interface/weekorder/submitWeekOrder";
    }

    /**
     * Passes a null callback, null arguments and request code 0 up to the superclass. Because it
     * is protected, only this package or subclasses can call it.
     */
    protected SubmitWeekOrderModel() {
        super(null, null, 0);
    }

    private class SubmitWeekOrderParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            SubmitWeekOrderBean bean = getBean(result, mJson, SubmitWeekOrderBean.class);
            return bean;
        }
    }
}
