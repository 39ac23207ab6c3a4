/*
 * Binds the customer/cancelOutMember path to a parser that reads the reply only as a BaseBean, the
 * same bean type used by both driver carpool models.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 撤回退会申请
 */
public class CancelOutMemberModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new CancelOutMemberParser();
    }

    @Override
    public String getUrl() {
        // Relative path with no scheme or host; no base address is chosen anywhere in this class.
        return "longhai/customer/cancelOutMember";
    }

    public CancelOutMemberModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class CancelOutMemberParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The bean from getBean is returned as is, with no checks on its content.
            BaseBean bean = getBean(result, mJson, BaseBean.class);
            return bean;
        }
    }
}
