/*
 * Binds the coupon/exchange path to a parser that reads the reply as a StatusBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 兑换优惠券
 */
public class ExchangeCouponModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        // A new parser object per call, so nothing from one reply is kept for the next.
        return new ExchangeCouponParser();
    }

    @Override
    public String getUrl() {
        return "longhai/coupon/exchange";
    }

    public ExchangeCouponModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class ExchangeCouponParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Whatever getBean yields, including for malformed text, is returned unchanged.
            return getBean(result, mJson, StatusBean.class);
        }
    }
}
