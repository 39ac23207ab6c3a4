/*
 * Shows a fee description page in a WebView, whose address is fetched from the advertisement list.
 * onCreate binds the views, starts the request with imagesType 3, and configures the WebView. When
 * loadNetData receives a successful AdveriseBean, the imagesPath of the first list entry is
 * appended to a fixed host and loaded. A nested WebChromeClient drives the progress bar from load
 * progress, and the WebViewClient keeps every link navigation inside this same WebView.
 */
package cn.belviro.ttcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.AdveriseBean;
import cn.belviro.ttcx.model.AdveriseModel;
import cn.belviro.ttcx.utils.SignUtil;

import commonlibrary.request.ErrorCallback;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

public class FeeInfoActivity extends BaseActivity implements ErrorCallback, NetDataCallback {
    /**
     * Starts the screen with a plain intent that carries no extras, since the page address comes
     * from the network request instead.
     */
    public static final void start(Activity context) {
        Intent intent = new Intent(context, FeeInfoActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the agreement layout, which must contain the webView and progress ids bound
        // below.
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        // loadAdvertise only sends the request. The page URL reaches the WebView later, through
        // loadNetData.
        loadAdvertise();
        webView.getSettings().setJavaScriptEnabled(true);   //支持javascript

        webView.getSettings().setSupportZoom(false); //不支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        // A wide viewport combined with overview mode lets pages lay out at their full width and
        // start scaled to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                if (url != null && url.startsWith("http://")) {
                    return;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    /**
     * 请求资费说明页的地址
     */
    private void loadAdvertise() {
        RequestMap map = new RequestMap();
        map.put("imagesType", "3");
        map.put("token", SignUtil.generateSign("longhai/advertisement/advertisementList", map));
        new AdveriseModel(this, map, 1);
    }

    /**
     * Declared as an inner class so it can reach the activity's progress field.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows the bar again if it was hidden and
            // sets its progress. For example, after a load finishes at 100 the bar is GONE, and a
            // new load reporting 10 makes it VISIBLE at 10.
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            } else {
                if (progress.getVisibility() == View.GONE)
                    progress.setVisibility(View.VISIBLE);
                progress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void loadNetData(final Object result, int requestCode) {
        // Request code 1 matches the one passed in loadAdvertise.
        if (requestCode == 1) {
            AdveriseBean bean = (AdveriseBean) result;
            if (bean.getCode().equals("10000")) {
                List<AdveriseBean.DataBean.ListBean> list = bean.getData().getList();
                // Only the first entry is used. A null or empty list leaves the WebView without a
                // page.
                if (list != null && list.size() > 0) {
                    String imagesPath = list.get(0).getImagesPath();
                    // An empty path also leaves the page unloaded.
                    if (isNotEmpty(imagesPath)) {
                        String url = "http://server.example/" + imagesPath;
                        webView.loadUrl(url);
                    }
                }
            } else {
                toast(bean.getMessage());
            }
        }
    }

    @Override
    public void onErrorCallBack(String result, String exception, int requestCode) {

    }
}
