/*
 * Pairs the customer path for multiple payment records with a parser that maps the reply into an
 * EvrentalMoneyBean. Construction only forwards the callback, arguments and request code.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.EvrentalMoneyBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 获取多次支付记录
 */
public class YiWeiMoneyModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new YiWeiMoneyParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/morePayRecords";
    }

    public YiWeiMoneyModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class YiWeiMoneyParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Passes the raw reply and the Gson instance to the inherited getBean, with
            // EvrentalMoneyBean as the target type.
            EvrentalMoneyBean bean = getBean(result, mJson, EvrentalMoneyBean.class);
            return bean;
        }
    }
}
