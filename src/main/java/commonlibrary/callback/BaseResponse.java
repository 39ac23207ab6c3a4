/*
 * Holds the parsed result bean and the last error message, URL and action id of a response, and
 * offers two parsing helpers over raw response text. getStatus reads the top-level "Status" string
 * from a JSON object, and the static getBean maps the whole text onto a class with Gson. Both
 * swallow failures and fall back to an empty string or null, so callers must check the returned
 * value rather than catch exceptions.
 */
package commonlibrary.callback;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalleria.library.bean.ResultBean;

import commonlibrary.bean.EventBusBaseBean;
import commonlibrary.event.EventBus;

import org.json.JSONObject;

public abstract class BaseResponse<Data> implements ResponseParser {
    private ResultBean resultBean;
    private String errorUrl = "";
    private String errorMsg = "";
    private int errorActionId;
    private static final String ENCODING = "UTF-8";

    public BaseResponse() {
    }

    public ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getErrorActionId() {
        return errorActionId;
    }

    public void setErrorActionId(int errorActionId) {
        this.errorActionId = errorActionId;
    }

    /**
     * This only records all three error values at once, overwriting whatever the separate setters
     * stored.
     */
    public void getError(String errorMsg, String errorUrl, int errorActionId) {
        this.errorMsg = errorMsg;
        this.errorUrl = errorUrl;
        this.errorActionId = errorActionId;
    }

    /**
     * 获取返回状态
     */
    public String getStatus(String responseString) {
        // Any failure leaves the empty string as the result, such as text that is not a JSON
        // object or an object without a "Status" key.
        String status = "";
        try {
            JSONObject object = new JSONObject(responseString);
            status = object.getString("Status");
        } catch (Exception e) {
        }
        return status;
    }

    /**
     * 获取实体类 (static, so parsers that extend the raw BaseResponse still get the typed bean)
     */
    public static <T> T getBean(String responseString, Gson gson, Class<T> clazz) {
        T o = null;
        // Null or empty text skips Gson entirely and returns null without showing anything.
        if (!TextUtils.isEmpty(responseString)) {
            try {
                o = gson.fromJson(responseString, clazz);
            } catch (Exception e) {
                e.printStackTrace();
                Application application = null;
                try {
                    // The current Application is fetched reflectively so a toast can be shown
                    // without a context argument, and an empty EventBusBaseBean is posted as a
                    // signal. Any failure here is caught and only printed, including a toast from
                    // a thread without a Looper.
                    application = (Application) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null, (Object[]) null);
                    Context context = application.getApplicationContext();
                    Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
                    EventBusBaseBean bus = new EventBusBaseBean();
                    EventBus.getDefault().post(bus);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return o;
    }
}
