/*
 * Shows a circular progress indicator with stage text while a check runs elsewhere. startProgress
 * shows the dialog and starts a worker thread that slowly raises the shared progress value,
 * slowing down as it grows. finishProgress stops that climb and starts a second thread that pushes
 * the value to 100 and then dismisses the dialog. Both workers post each value to a Handler, which
 * updates the views on the thread that created the dialog.
 */
package cn.belviro.ttcx.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import cn.belviro.ttcx.R;

public class VerifyProgressDialog extends Dialog {
    private CircleProgress progressView;
    private TextView messageView;
    private boolean running = true;
    private double progress;
    /**
     * Created without a Looper argument, so it is tied to the thread that constructs the dialog;
     * message what 1 carries the progress value boxed as a Double.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The ring uses the value captured in the message, while updateMessage reads the
                // live field, which a worker may already have advanced.
                double currentProgress = (double) msg.obj;
                progressView.setValue((float) currentProgress);
                updateMessage();
            }
        }
    };

    public VerifyProgressDialog(Context context) {
        super(context, R.style.customdialog);
        setContentView(R.layout.view_progress_dialog);

            Display display = getWindow().getWindowManager().getDefaultDisplay();

        getWindow().setLayout((int) (display.getWidth() * (0.75)), WindowManager.LayoutParams.WRAP_CONTENT);

        initViews();
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.tv_msg);
        progressView = (CircleProgress) findViewById(R.id.circle_progress_bar3);
        setCanceledOnTouchOutside(false);
    }

    public void startProgress() {
        progress = 0;
        show();
        new Thread(new Runnable() {

            @Override
            public void run() {
                // One tick per 100 ms adds 0.3 below 50, 0.14 from 50 to 80 and 0.1 above.
                // Reaching 50 takes about 167 ticks (about 17 s), 80 about 214 more and 100 about
                // 200 more, so the bar keeps creeping until finishProgress clears running.
                while (running && progress < 100) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (progress < 50) {
                        progress += 0.3;
                    } else if (progress >= 50 && progress < 80) {
                        progress += 0.14;
                    } else {
                        progress += 0.1;
                    }
                    handler.sendMessage(handler.obtainMessage(1, progress));
                }
            }
        }).start();

    }

    public void finishProgress() {
        running = false;
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Adds 7 per 100 ms tick until the value reaches at least 100, e.g. from 50 it
                // takes 8 ticks to get to 106; the last posted value can pass 100.
                while (progress < 100) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progress += 7;

                    handler.sendMessage(handler.obtainMessage(1, progress));
                }
                // Dismiss is called from this worker thread once the last value has been posted.
                VerifyProgressDialog.this.dismiss();

            }
        }).start();

    }

    private void updateMessage() {
        // Stage text is picked by progress: below 30, strictly between 30 and 60, and every other
        // value.
        if (progress < 30) {
            messageView.setText("验证还车区域...");
        } else if (progress > 30 && progress < 60) {
            messageView.setText("验证发动机状态...");
        } else {
            messageView.setText("验证车门状态...");
        }
    }
}
