/*
 * Pairs the customer path for changing the password with a parser that returns a StatusBean, the
 * same reply type as the validation code call. Construction only forwards its arguments to the
 * superclass.
 */
package cn.belviro.ttcx.model;

import cn.belviro.ttcx.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.model.AbstractStrPostModel;

/**
 * 修改密码
 */
public class UpdatePassWorldModel extends AbstractStrPostModel {
    @Override
    public BaseResponse createResult() {
        return new UpdatePassWorldParser();
    }

    @Override
    public String getUrl() {
        return "longhai/customer/modifyPassword";
    }

    public UpdatePassWorldModel(NetDataCallback netDataCallback, Object args, int RequestCode) {
        super(netDataCallback, args, RequestCode);
    }

    private class UpdatePassWorldParser extends BaseResponse {

        @Override
        public Object parserData(String result, Gson mJson) {
            // The result is returned as Object, so whoever consumes it must cast it to StatusBean
            // to reach its members.
            StatusBean bean = getBean(result, mJson, StatusBean.class);
            return bean;
        }
    }
}
