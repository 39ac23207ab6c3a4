/*
 * Binds consumption/payMember to a parser that reads the reply as an OrderPayMentBean, the same
 * bean type used for balance top-up and order payment.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.OrderPayMentBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 会员费支付下单
 */
public class MemberPayModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new MemberPayParser();
    }

    @Override
    public String getUrl() {
        // Relative path with no scheme or host; no base address is chosen in this class.
        return "longhai/consumption/payMember";
    }

    public MemberPayModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class MemberPayParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Returned directly, with no check on the bean.
            return getBean(result, mJson, OrderPayMentBean.class);
        }
    }
}
