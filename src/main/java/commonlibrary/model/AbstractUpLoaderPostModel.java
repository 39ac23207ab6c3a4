/*
 * Base for POST models sent as upload requests: it reports RequestManager.REQUEST.UPLOADER as the
 * request type.
 */
package commonlibrary.model;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.volley.RequestManager;

public abstract class AbstractUpLoaderPostModel extends AbstractModel {
    public AbstractUpLoaderPostModel(NetDataCallback netDataCallback, Object requestParams, int requestFlag) {
        super(netDataCallback, requestParams, requestFlag);
    }

    @Override
    public RequestManager.REQUEST getRequestType() {
        return RequestManager.REQUEST.UPLOADER;
    }

    @Override
    public int getMode(int mode) {
        // Always returns mode 1, so any other inherited mode value is ignored.
        return 1;
    }
}
