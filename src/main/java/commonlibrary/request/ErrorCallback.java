/*
 * A single-method callback, usable as a lambda, for reporting request failures.
 */
package commonlibrary.request;

/**
 * Receives the user-facing text of a failed request, its URL and the caller's flag.
 */
public interface ErrorCallback {
    void onErrorCallBack(String errorMessage, String requestUrl, int requestFlag);
}
