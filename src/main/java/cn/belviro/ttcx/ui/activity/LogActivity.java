/*
 * Shows the end of the app log file wsm.log and lets the user refresh, delete or upload it.
 * onCreate loads the text first and finishes if there is none; only then are the three buttons
 * wired up. readLogFile reads at most 100000 chars from the tail of the file, and scrollToBottom
 * moves the view to the newest lines once layout is done. uploadLog is static so another caller
 * can pass its own NetDataCallback for the reply.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.belviro.ttcx.MyApplication;
import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.model.UploadLogModel;
import cn.belviro.ttcx.utils.LogFileUtils;
import cn.belviro.ttcx.utils.ToastUtil;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.volley.UpLoaderParam;

import java.io.File;
import java.io.FileReader;

public class LogActivity extends BaseActivity implements NetDataCallback {
    ScrollView scrollView;
    TextView logTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        // loadLog has already finished the activity on failure; returning here keeps the buttons
        // from being wired up.
        if (!loadLog()) {
            return;
        }
        findViewById(R.id.log_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast and finish happen only if the delete succeeded; a failed delete leaves
                // the screen as it is.
                if (LogActivity.this.deleteLog()) {
                    ToastUtil.showToast(LogActivity.this, "清空");
                    LogActivity.this.finish();
                }
            }
        });
        findViewById(R.id.log_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogActivity.this.loadLog();
            }
        });
        findViewById(R.id.log_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogActivity.this.uploadLog();
            }
        });
    }

    /**
     * Waits 500 ms so the views have been measured, then scrolls to innerView height minus
     * scrollView height, clamped at 0. For example, 2400 px of text in an 800 px view scrolls to
     * 1600; shorter text stays at 0.
     */
    public void scrollToBottom(final View scrollView, final View innerView) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null && innerView != null) {
                    int offset = innerView.getMeasuredHeight() - scrollView.getHeight();
                    if (offset < 0) {
                        offset = 0;
                    }
                    scrollView.scrollTo(0, offset);
                }
            }
        }, 500L);
    }

    private void uploadLog() {
        // The reply goes to this activity's loadNetData, which does nothing with it.
        uploadLog(this);
    }

    /**
     * Sends the app log; EvrentalPaySucceedActivity sends it the same way.
     */
    static void uploadLog(NetDataCallback callback) {
        // The log file is sent under the "error" key without AES, and the reply is tagged with
        // R.id.iv_icon_succeed as its request code.
        String mPath = LogFileUtils.getLogPath(MyApplication.getInstance(), LogFileUtils.getLogName() + LogFileUtils.getLogSuffix());
        File file = new File(mPath);
        UpLoaderParam param = new UpLoaderParam();
        param.setIsAes(false);
        param.put("idc", "000_app_log");
        param.put("type", "for_android");
        param.put("error", file);
        new UploadLogModel(callback, param, R.id.iv_icon_succeed);
    }

    /**
     * Returns false when the file is absent, since File.delete then fails, or when an exception
     * occurs.
     */
    public boolean deleteLog() {
        try {
            File f = new File(MyApplication.getInstance().getFilesDir(), "wsm.log");
            return f.delete();
        } catch (Throwable th) {
            return false;
        }
    }

    public boolean loadLog() {
        String loadText = readLogFile();
        if (loadText == null) {
            ToastUtil.showToast(this, "日志文件没有发现");
            finish();
            return false;
        }
        // The views are looked up on every load, so refresh just replaces the text and scrolls
        // again.
        this.scrollView = (ScrollView) findViewById(R.id.scrollView);
        this.logTextView = (TextView) findViewById(R.id.logtext);
        this.logTextView.setText(loadText);
        scrollToBottom(this.scrollView, this.logTextView);
        return true;
    }

    public static String readLogFile() {
        try {
            File f = new File(MyApplication.getInstance().getFilesDir(), "wsm.log");
            if (!f.exists()) {
                return null;
            }
            long length = f.length();
            FileReader fileReader = new FileReader(f);
            // File.length counts bytes, while skip and the buffer count chars; for one-byte text a
            // 250000-byte file skips 150000 and reads the last 100000.
            long skip = Math.max(0L, length - 100000);
            fileReader.skip(skip);
            int size = (int) Math.min(length, 100000L);
            char[] ch = new char[size];
            fileReader.read(ch);
            fileReader.close();
            // read may fill less than the buffer; trim strips the unfilled trailing zero chars
            // along with edge whitespace.
            String loadText = new String(ch).trim();
            return loadText;
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public void loadNetData(Object responseObject, int requestCode) {
    }
}
