/*
 * RequestManager calls createRequest, then onRequest, then onSuccess or onError once the reply or
 * failure arrives; callers hand the model in through EventBus.postModel.
 */
package commonlibrary.model;

import commonlibrary.request.NetRequest;
import commonlibrary.volley.RequestManager;

import java.util.Map;

/**
 * One network call as RequestManager sees it: the request to send, how to send it, and where the
 * reply goes (called on the main thread).
 */
public interface RequestModel {
    NetRequest createRequest();

    RequestManager.REQUEST getRequestType();

    void onRequest();

    void onSuccess(String response, Map headers, String requestUrl, int requestFlag);

    void onError(String error, String requestUrl, int requestFlag);
}
