/*
 * Only a holder: its single member is the nested listener interface that uploads report through.
 */
package commonlibrary.volley;

/**
 * Holder of the upload progress listener.
 */
public class Response {

    /**
     * Called on the network thread as an upload body is written: bytes written so far of total.
     */
    public interface LoadingListener {
        void onLoading(long total, long current);
    }
}
