/*
 * Binds the coupon/list path to a parser that deserializes the reply into a CouponListBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.CouponListBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 订单可用优惠券
 */
public class CouponCountListModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new CouponCountListParser();
    }

    @Override
    public String getUrl() {
        return "longhai/coupon/list";
    }

    public CouponCountListModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        // All three constructor arguments go straight to the superclass; this subclass adds only
        // the path and the parser choice.
        super(netDataCallback, args, RequestCode);
    }

    private class CouponCountListParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Whatever getBean returns, including a result built from unexpected text, is handed
            // back without any check.
            CouponListBean bean = getBean(result, mJson, CouponListBean.class);
            return bean;
        }
    }
}
