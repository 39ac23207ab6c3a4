/*
 * A single shared Volley queue, built once by init, carries every model's request. sendRequest
 * wraps the model's NetRequest in a private ModelRequest, which encodes a form or multipart body,
 * decodes the reply by its charset and routes success or error back to the model. Upload progress
 * comes from a custom HurlStack that wraps the connection's output stream when the request carries
 * a loading listener. init must run before sendRequest, or queue is still null.
 */
package commonlibrary.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import commonlibrary.model.RequestModel;
import commonlibrary.request.NetRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Sends a model's request through Volley and hands the reply (on the main thread) to the model.
 */
public class RequestManager {

    public enum REQUEST {
        /** Form POST of a RequestMap, reply read as a String. */
        STRING,
        /** Multipart POST of an UpLoaderParam (fields and files), with upload progress. */
        UPLOADER
    }

    private static final RequestManager instance = new RequestManager();
    private RequestQueue queue;

    public static RequestManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Passing the application context keeps the long-lived queue from holding the caller's
        // activity.
        queue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack() {
            @Override
            protected OutputStream createOutputStream(Request<?> request, HttpURLConnection connection, final int length) throws IOException {
                OutputStream stream = super.createOutputStream(request, connection, length);
                // Only uploads that carry a listener are counted; every other request writes to
                // the plain stream.
                final Response.LoadingListener listener = request instanceof ModelRequest ? ((ModelRequest) request).loadingListener : null;
                if (listener == null) {
                    return stream;
                }
                return new FilterOutputStream(stream) {
                    long current;

                    @Override
                    public void write(byte[] b, int off, int len) throws IOException {
                        // Writes in slices of at most 8192 bytes and reports after each one. A
                        // 20000-byte body gives onLoading(20000, 8192), then (20000, 16384), then
                        // (20000, 20000); length is the body size HurlStack passes in.
                        while (len > 0) {
                            int n = Math.min(len, 8192);
                            out.write(b, off, n);
                            off += n;
                            len -= n;
                            current += n;
                            listener.onLoading(length, current);
                        }
                    }
                };
            }
        });
    }

    public void sendRequest(RequestModel model) {
        NetRequest request = model.createRequest();
        // onRequest runs after createRequest but before queueing, on the caller's thread, so the
        // model can show its loading state before any reply.
        model.onRequest();
        // Only the UPLOADER type switches to a multipart body; STRING sends the url-encoded form
        // Volley builds from getParams.
        ModelRequest volleyRequest = new ModelRequest(model, request, model.getRequestType() == REQUEST.UPLOADER);
        volleyRequest.setShouldCache(request.isCacheable());
        queue.add(volleyRequest);
    }

    /**
     * The text AbstractModel maps to its messages: "Server..." for an error status, "Timeout..."
     * for a timeout, else the exception itself.
     */
    private static String errorText(VolleyError error) {
        if (error instanceof ServerError) {
            // A server error without a networkResponse yields "ServerError " with no code;
            // otherwise the text is, for example, "ServerError 500".
            return "ServerError " + (error.networkResponse == null ? "" : error.networkResponse.statusCode);
        }
        if (error instanceof TimeoutError) {
            return "TimeoutError";
        }
        return String.valueOf(error);
    }

    /**
     * One Volley request bound to one model and built anew for each send. Its error listener and
     * deliverResponse both call back into that model, and Volley runs both on the main thread.
     */
    private static class ModelRequest extends Request<String> {
        private final RequestModel model;
        private final int requestCode;
        private final RequestMap params;
        private final boolean multipart;
        /**
         * Built from the nano clock so the separator changes from request to request; the content
         * type and the body both use this one value, so they always agree.
         */
        private final String boundary = "----RequestBoundary" + System.nanoTime();
        private final Response.LoadingListener loadingListener;
        /**
         * Set by parseNetworkResponse on the network thread and read afterwards by deliverResponse
         * on the main thread.
         */
        private Map<String, String> headers;

        ModelRequest(final RequestModel model, final NetRequest request, boolean multipart) {
            super(request.getMethod(), request.getUrl(), error -> model.onError(errorText(error), request.getUrl(), request.getRequestCode()));
            this.model = model;
            this.requestCode = request.getRequestCode();
            // Params that are not a RequestMap, null included, become an empty form rather than a
            // failure.
            this.params = request.getParams() instanceof RequestMap ? (RequestMap) request.getParams() : new RequestMap();
            this.multipart = multipart;
            // A listener is taken only from an upload whose params are an UpLoaderParam; the
            // HurlStack wrapper in init reads this field.
            this.loadingListener = multipart && params instanceof UpLoaderParam ? ((UpLoaderParam) params).getLoadingListener() : null;
        }

        @Override
        protected Map<String, String> getParams() {
            return params.getUrlParams();
        }

        @Override
        public String getBodyContentType() {
            return multipart ? "multipart/form-data; boundary=" + boundary : super.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            if (!multipart) {
                return super.getBody();
            }
            // The whole multipart body, file bytes included, is built in memory before sending:
            // text fields first, then each file part, then the closing boundary.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                for (Map.Entry<String, String> field : params.getUrlParams().entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                            + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
                }
                if (params instanceof UpLoaderParam) {
                    for (Map.Entry<String, File> file : ((UpLoaderParam) params).getFileParams().entrySet()) {
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                                + "\"; filename=\"" + file.getValue().getName()
                                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                        try (InputStream in = new FileInputStream(file.getValue())) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                        out.write("\r\n".getBytes("UTF-8"));
                    }
                }
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            } catch (IOException e) {
                // A file that cannot be read surfaces as a Volley error carrying the IO message,
                // so the model gets onError instead of a partial body.
                throw new AuthFailureError(e.toString());
            }
            return out.toByteArray();
        }

        @Override
        protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
            headers = response.headers;
            // Decodes by the charset named in the response's Content-Type, falling back to UTF-8
            // when none is given.
            String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            return com.android.volley.Response.success(new String(response.data, Charset.forName(charset)), null);
        }

        @Override
        protected void deliverResponse(String response) {
            // requestCode is the NetRequest's code, handed back so one model can tell its calls
            // apart.
            model.onSuccess(response, headers, getUrl(), requestCode);
        }
    }
}
