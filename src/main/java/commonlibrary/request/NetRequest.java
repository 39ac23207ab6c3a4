/*
 * Read by RequestManager.sendRequest; getParams is used only when it returns a RequestMap,
 * otherwise an empty form is sent.
 */
package commonlibrary.request;

/**
 * What RequestManager needs to send one request.
 */
public interface NetRequest {
    String getUrl();

    boolean isCacheable();

    int getRequestCode();

    /** A com.android.volley.Request.Method value (1 = POST). */
    int getMethod();

    Object getParams();
}
