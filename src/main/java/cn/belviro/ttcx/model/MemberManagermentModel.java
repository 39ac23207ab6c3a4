/*
 * Binds customer/findUser to a parser that maps the reply into a MemberUserInfoBean, a bean type
 * from commonlibrary rather than from this app's bean package.
 */
package cn.belviro.ttcx.model;

import com.google.gson.Gson;

import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 获取用户信息
 */
public class MemberManagermentModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        // A new parser per call, so nothing from one reply carries over to the next.
        return new MemberManagermentParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/findUser";
    }

    public MemberManagermentModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class MemberManagermentParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // Whatever getBean yields is handed back without a null or content check.
            return getBean(result, mJson, MemberUserInfoBean.class);
        }
    }
}
