/*
 * Base for POST models sent as string requests: it reports RequestManager.REQUEST.STRING as the
 * request type.
 */
package commonlibrary.model;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.volley.RequestManager;

public abstract class AbstractStrPostModel extends AbstractModel {

    public AbstractStrPostModel(NetDataCallback netDataCallback, Object requestParams, int requestFlag) {
        super(netDataCallback, requestParams, requestFlag);
    }

    @Override
    public RequestManager.REQUEST getRequestType() {
        return RequestManager.REQUEST.STRING;
    }

    @Override
    public int getMode(int mode) {
        // Always returns mode 1 and ignores the mode passed in.
        return 1;
    }
}
