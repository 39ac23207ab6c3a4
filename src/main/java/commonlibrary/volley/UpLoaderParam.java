/*
 * Adds a file map and a progress listener to RequestMap; RequestManager writes the inherited
 * String fields first, then these files.
 */
package commonlibrary.volley;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Params of a multipart upload: the String fields of RequestMap plus file parts.
 */
public class UpLoaderParam extends RequestMap {
    /**
     * Files are read only when the body is built, so each one must still exist when the request is
     * sent.
     */
    private final ConcurrentHashMap<String, File> fileParams = new ConcurrentHashMap<>();
    private Response.LoadingListener loadingListener;
    private boolean isAes;

    /**
     * Overloads the inherited put by argument type; a null key or file is dropped, and reusing a
     * key replaces the earlier file.
     */
    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
    }

    public ConcurrentHashMap<String, File> getFileParams() {
        return fileParams;
    }

    /**
     * Every caller sets false: fields are sent as plain form parts.
     */
    public void setIsAes(boolean isAes) {
        this.isAes = isAes;
    }

    public void setLoadingListener(Response.LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public Response.LoadingListener getLoadingListener() {
        return loadingListener;
    }
}
