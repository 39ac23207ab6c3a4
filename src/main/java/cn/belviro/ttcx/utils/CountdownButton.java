/*
 * Counts a TextView down once per second and then restores it as a clickable button. The
 * constructor disables the view. start posts the first tick. Each tick in the Handler decrements
 * secondsLeft, redraws the text and posts the next tick, until the count drops below zero and
 * onFinish runs.
 */
package cn.belviro.ttcx.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * 按钮倒计时
 */
public class CountdownButton {
    private int secondsLeft = 60;
    private int intervalMillis = 1000;
    private Handler handler;
    private TextView textView;
    private final int MSG_TICK = 1;

    // 构造函数
    public CountdownButton(TextView textView) {
        // The no-argument Handler binds to the looper of the thread running this constructor, so
        // it must be built on a thread with a looper, normally the UI thread that owns the view.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                synchronized (CountdownButton.this) {
                    // The decrement comes before the check, so the first tick shows 59 and the
                    // tick after 0 reaches -1 and calls onFinish, about 60 s after start;
                    // secondsLeft is never reset.
                    secondsLeft--;
                    if (secondsLeft >= 0) {
                        updateText(secondsLeft);
                        Message timeMsg = obtainMessage(MSG_TICK);
                        sendMessageDelayed(timeMsg, intervalMillis);
                    } else {
                        onFinish();
                    }
                }
            }
        };
        this.textView = textView;
        this.textView.setEnabled(false); //倒计时期间按钮不可点击
    }

    public CountdownButton start() {
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    // 显示的是当前剩余秒数，而非传入的参数
    public void updateText(int secondsLeft) {
        textView.setText("重新发送(" + this.secondsLeft + ")");
    }

    public void onFinish() {
        textView.setText("获取验证码");
        textView.setEnabled(true);
    }

    public void stop() {
        handler.removeMessages(MSG_TICK);
    }
}
