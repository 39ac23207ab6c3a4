/*
 * Binds consumption/payBalance to a parser that maps the reply into an OrderPayMentBean, the same
 * bean type used by MemberPayModel and OrderPayMentNewModel.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.OrderPayMentBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 余额充值下单
 */
public class EventalSetMoneyModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new EventalSetMoneyParser();
    }

    @Override
    public String getUrl() {
        // Relative path with no scheme or host; no base address is set in this class.
        return "longhai/consumption/payBalance";
    }

    public EventalSetMoneyModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class EventalSetMoneyParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Returns the parsed bean directly, with no check on its content.
            return getBean(result, mJson, OrderPayMentBean.class);
        }
    }
}
