/*
 * Binds customer/integrateList to a parser that turns the reply text into an IntegrateListBean.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.IntegrateListBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 积分明细
 */
public class IntegrateListModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        // Each call returns a new parser, so no parser object is reused between requests.
        return new IntegrateListParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/integrateList";
    }

    public IntegrateListModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class IntegrateListParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Returned directly, with no null or content check on the bean.
            return getBean(result, mJson, IntegrateListBean.class);
        }
    }
}
