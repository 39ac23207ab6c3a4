/*
 * Posts the extra customer details to "longhai/customer/updateCustomerExtra" with the args given
 * to the constructor; the reply is read only as a BaseBean, so callers get no data beyond what
 * BaseBean holds.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 提交学历减免信息
 */
public class AdditionalAuthModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new AdditionalAuthParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/updateCustomerExtra";
    }

    public AdditionalAuthModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    /**
     * Non-static inner parser, created anew by each createResult call.
     */
    private class AdditionalAuthParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            return getBean(result, mJson, BaseBean.class);
        }
    }
}
