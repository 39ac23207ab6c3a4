/*
 * Abstract base for requests. It stores the URL, parameters, cache flag, method code and request
 * code exactly as the constructor receives them and returns them through Request2's getters.
 * getUrl also refreshes the static debugMode and baseUrl from the current settings before it
 * builds the URL.
 */
package commonlibrary.request;

import commonlibrary.application.BaseApplication;

public abstract class BaseRequest implements Request2<Object>
{
    protected String url;
    protected Object params;
    public static String baseUrl = "http://rental.example/";
    protected boolean cacheable = true;
    protected int method = 1;
    protected int requestCode;
    public static boolean debugMode;

    public BaseRequest(String url, Object params, boolean cacheable, int method, int requestCode)
    {
        this.url = url;
        this.params = params;
        this.cacheable = cacheable;
        this.method = method;
        this.requestCode = requestCode;
    }


    @Override
    public String getUrl() {
        debugMode = BaseApplication.debug;
        // image paths are read as baseUrl + path, so the field follows the setting too
        baseUrl = resolveUrl("http://rental.example/");
        // URLs starting with "http" pass through unchanged; any other URL gets the base prefixed,
        // e.g. "api/login" becomes the base followed by "api/login".
        return url.startsWith("http") ? url : resolveUrl(baseUrl) + url;
    }


    /**
     * The system property rental.baseUrl, when set, replaces the base URL (e.g. "http://127.0.0.1:8080/").
     */
    public static String resolveUrl(String baseUrl)
    {
        // Returns the given base unless the system property is set.
        return System.getProperty("rental.baseUrl", baseUrl);
    }

    @Override
    public boolean isCacheable() {
        return cacheable;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public int getMethod() {
        return method;
    }

    @Override
    public Object getParams() {
        return params;
    }
}
