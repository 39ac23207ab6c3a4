/*
 * Shows a web page whose address arrives as the "url" intent extra, with a progress bar that
 * tracks loading. start builds the intent. onCreate binds the views, turns on JavaScript, installs
 * the clients and loads the page. Every link tapped inside stays in the same WebView.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Context;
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

public class AgreeMentActivity extends BaseActivity {
  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.progress)
  ProgressBar progress;
  private String url;

  /**
   * Opening the screen through this method keeps the extra key the same as the one onCreate reads.
   */
  public static void start(Context context, String url) {
    Intent intent = new Intent(context, AgreeMentActivity.class);
    intent.putExtra("url", url);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_agreement);
    ButterKnife.bind(this);
    // The extra is read after ButterKnife.bind, so webView is set before the page loads below; a
    // null extra reaches loadUrl unchanged.
    url = getIntent().getStringExtra("url");
    // 支持javascript
    webView.getSettings().setJavaScriptEnabled(true);

    webView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent,
                                  String contentDisposition, String mimetype, long contentLength) {
        if (url != null && url.startsWith("http://")) {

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
      public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                     SslError error) {


      }
    });
    webView.loadUrl(url);
  }

  /**
   * An inner, non-static class, so it can reach the activity's progress field.
   */
  public class WebChromeClient extends android.webkit.WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // At 100 the bar hides; any lower value, e.g. 40 after a new load starts, shows it again and
      // sets its level.
      if (newProgress == 100) {
        progress.setVisibility(View.GONE);
      } else {
        if (progress.getVisibility() == View.GONE) {
          progress.setVisibility(View.VISIBLE);
        }
        progress.setProgress(newProgress);
      }
      super.onProgressChanged(view, newProgress);
    }
  }
}
