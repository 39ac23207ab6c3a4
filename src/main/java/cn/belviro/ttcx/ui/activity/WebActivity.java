/*
 * Hosts a WebView for a URL from the intent and takes one call back from the page. onCreate
 * enables JavaScript and DOM storage, shows each page's title as the screen title and exposes this
 * activity to scripts as "android". It then loads the URL, after optionally adding one query
 * parameter. Back steps through the WebView's history before leaving the screen, and the WebView
 * is destroyed with the activity.
 */
package cn.belviro.ttcx.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;

/**
 * 网页：extra "url"; an optional "data" bundle adds the query parameter named by its "key_name"
 * with its "data" value. A page opened from a scan hands back the car to rent by calling
 * window.android.rentCar(carId), which returns RESULT_OK with the id under "data".
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    /**
     * Puts no "data" bundle on the intent, so the page opens with no added query parameter.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void start3(Context context, String url) {
        start(context, url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleText(title);
            }
        });
        webView.addJavascriptInterface(this, "android");
        String url = getIntent().getStringExtra("url");
        Bundle extra = getIntentData();
        String key = extra.getString("key_name");
        // For example, a url ending "/p" with key_name "carNo" and data "7" becomes "/p?carNo=7",
        // and a url with a query already gets "&carNo=7" appended. With no url nothing is loaded.
        if (url != null && isNotEmpty(key)) {
            url = Uri.parse(url).buildUpon().appendQueryParameter(key, extra.getString("data")).toString();
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @JavascriptInterface
    public void rentCar(String carId) {
        Intent data = new Intent();
        data.putExtra("data", carId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
