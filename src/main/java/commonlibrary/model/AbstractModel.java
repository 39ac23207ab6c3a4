/*
 * Base for network request models, parameterised by the response type its createResult() builds.
 * The constructor stores the request parameters and flag, adopts the data callback as an error
 * callback when it implements ErrorCallback, shows a loading dialog on an activity carried by a
 * RequestMap, and hands the model to the event bus. createRequest() turns getUrl(), the
 * parameters, the cache flag and getMode(mode) into a BaseRequest. onSuccess and onError dismiss
 * the loading dialog. onSuccess reads the code and message fields, handles two special codes, and
 * passes the response to the result's parser and then to the data callback. onError maps the error
 * text to a user message and posts the result on the bus.
 */
package commonlibrary.model;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalleria.library.Activity.SPIBaseActivity;
import com.zalleria.library.bean.ResultBean;
import com.zalleria.library.util.LogUtils;
import com.zalleria.library.fragment.BaseFragment;

import commonlibrary.callback.BaseResponse;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.request.BaseRequest;
import commonlibrary.request.ErrorCallback;
import commonlibrary.request.NetRequest;
import commonlibrary.util.IntentHelper;
import commonlibrary.util.NumberUtils;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractModel<Res extends BaseResponse> implements RequestModel {


    /**
     * 请求的tag
     */
    private String tag = "AbstractModel";
    /**
     * 请求的一些参数
     */
    protected Object requestParams;
    /**
     * 设置是否缓存
     */
    protected boolean cacheEnabled = false;
    /**
     * Default mode; it always reaches the request through getMode(), so a subclass override takes
     * precedence over this field.
     */
    protected int mode = 1;//请求方式

    /**
     * 请求标记
     */
    protected int requestFlag;
    /**
     * 错误回调
     */
    private ErrorCallback callback;

    /**
     * Rebuilt through createResult() on every success and every error, so it holds only the latest
     * response.
     */
    public Res result;

    /**
     * 响应结果回调
     */
    private NetDataCallback netDataListener;

    public AbstractModel(NetDataCallback netDataCallback, Object requestParams, int requestFlag) {
        this.requestParams = requestParams;
        this.requestFlag = requestFlag;
        netDataListener = netDataCallback;

        // A data callback that also implements ErrorCallback receives the mapped error messages in
        // onError.
        if (netDataListener instanceof ErrorCallback) {
            ErrorCallback errorCallback = (ErrorCallback) netDataCallback;
            setErrorCallback(errorCallback);
        }

        // Only RequestMap parameters carry an activity. The dialog is opened here so it stays
        // visible for the whole request and is closed in onSuccess or onError.
        if (requestParams != null && requestParams instanceof RequestMap) {
            RequestMap requestMap = (RequestMap) requestParams;
            activity = requestMap.getNetActivity();

            if (activity != null && activity instanceof SPIBaseActivity) {
                ((SPIBaseActivity) activity).showDialog((SPIBaseActivity) activity, requestMap.isCanDialogDismiss());
            }
        }


        // Runs at the end of construction, before any request has been answered.
        postModelToBus();
    }

    @Override
    public NetRequest createRequest() {
        // Mode goes through getMode(), so a subclass that fixes the mode overrides the mode field.
        BaseRequest baseRequest = new BaseRequest(getUrl(), requestParams, cacheEnabled, getMode(mode), requestFlag) {
        };
        return baseRequest;
    }

    /**
     * Set from the RequestMap at construction; onSuccess may later replace it with the activity
     * behind the data callback.
     */
    private Activity activity;

    @Override
    public void onSuccess(final String response, Map headers, String requestUrl, int requestFlag) {
        LogUtils.log("Request", requestUrl);
        LogUtils.log("RET", response);

        result = createResult();
        // The loading dialog is dismissed before parsing, so it closes even when a special code
        // returns early.
        if (activity != null && activity instanceof SPIBaseActivity) {
            ((SPIBaseActivity) activity).dismissDialog();
        }

        if (result != null) {// 实例化数据解析类
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject json = new JSONObject(response);
                    ResultBean resultBean = new ResultBean();

                    // reCode stays null when the response has no code field, so neither
                    // special-code branch below can match.
                    String reCode = null;
                    if (json.has("code")) {
                        reCode = json.getString("code");
                        resultBean.setCode(reCode);
                    }
                    if (json.has("message")) {
                        resultBean.setMessage(json.getString("message"));
                    }

                    // The activity used for the special-code checks comes from the data callback
                    // when it is an Activity or a BaseFragment.
                    if (netDataListener instanceof Activity) {
                        activity = (Activity) netDataListener;
                    }
                    if (netDataListener instanceof BaseFragment) {

                        activity = ((Fragment) netDataListener).getActivity();
                    }
                    // With code 1001 and a live activity, showLoginExpired is called and the
                    // method returns, so setResultBean, parserData and the data callback are all
                    // skipped.
                    if (TextUtils.equals(reCode, "1001") && activity != null && !activity.isFinishing()) {
                        IntentHelper.showLoginExpired(activity);
                        return;
                    }

                    // With code 1003, data.url is appended to a fixed base address. The method
                    // returns only when that path is not blank; otherwise normal parsing
                    // continues.
                    if (TextUtils.equals(reCode, "1003") && activity != null && !activity.isFinishing()) {
                        String urlPath = "";
                        if (json.has("data")) {
                            JSONObject data = json.getJSONObject("data");
                            if (data.has("url"))
                                urlPath = data.getString("url");

                        }
                        if (!NumberUtils.isBlank(urlPath)) {
                            IntentHelper.openWebPage(activity, "http://host.example/app" + urlPath);
                            return;
                        }
                    }
                    result.setResultBean(resultBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.getError(e.toString(), requestUrl, requestFlag);
                }

                // 解析数据
                Gson gson = new Gson();
                //处理已经进行json解析的结果
                Object bean = result.parserData(response, gson);
                if (bean != null) {
                    netDataListener.loadNetData(bean, requestFlag);
                }
            } else {
                result.getError("数据为空", requestUrl, requestFlag);
            }
        } else {
            new IllegalArgumentException("您还没有实例化解析类");
        }
    }

    @Override
    public void onRequest() {

    }

    @Override
    public void onError(String error, String requestUrl, int requestFlag) {
        LogUtils.log("Request Error", requestUrl);
        LogUtils.log("RET Error", error);

        // "Server" is checked before "Timeout": for example, "Server Timeout" maps to the
        // server-error text, "Timeout" alone maps to the timeout text, and blank or other errors
        // map to the poor-network text.
        String errorMap = (NumberUtils.isBlank(error) || !error.contains("Server")) ? (NumberUtils.isBlank(error) || !error.contains("Timeout")) ? // 判断是否超时
                "网络不给力" : "连接超时" : "服务器错误";

        if (activity != null && activity instanceof SPIBaseActivity) {
            ((SPIBaseActivity) activity).dismissDialog();
        }

        if (callback != null) {
            // The error callback gets the mapped message, while result.getError below receives the
            // raw error string.
            callback.onErrorCallBack(errorMap, requestUrl, requestFlag);
        }

        result = createResult();
        if (result != null) {
            result.getError(error, requestUrl, requestFlag);
            // The result carrying the error is posted so bus subscribers learn of the failure.
            EventBus.getDefault().post(result);
        }
    }

    public void postModelToBus() {
        EventBus.getDefault().postModel(this);
    }

    public abstract String getUrl();


    /**
     * 创建解析类
     */
    public abstract Res createResult();


    private void setErrorCallback(ErrorCallback errorCallback) {
        this.callback = errorCallback;
    }

    public int getMode(int mode) {
        // The argument is returned unchanged; subclasses override this to pin a mode.
        return mode;
    }
}
