/*
 * A dialog with two choices: tapping the top area or the skip text calls the matching listener
 * method and then closes the dialog. The listener comes from the two-argument constructor; with
 * the single-argument one it stays null and both choices only dismiss. The window is sized to
 * three quarters of the display width.
 */
package cn.belviro.ttcx.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belviro.ttcx.R;

public class TakePicDialog extends Dialog {
    private RelativeLayout topLayout;
    private TextView skipView;
    private OnTakePicListener listener;

    public TakePicDialog(@NonNull Context context) {
        super(context, R.style.customdialog);
        setContentView(R.layout.dialog_order_take_pic);
        initViews();

        //设置宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // Width is 75% of the display, e.g. 720 px gives 540; height wraps the content.
        getWindow().setLayout((int) (display.getWidth() * (0.75)), WindowManager.LayoutParams.WRAP_CONTENT);

    }

    public TakePicDialog(Context context, OnTakePicListener listener) {
        // The layout and click handlers are set up before the listener is stored; that works
        // because the handlers read the field only at click time.
        this(context);
        this.listener = listener;
    }

    private void initViews() {
        topLayout = (RelativeLayout) findViewById(R.id.rl_dialog_top);
        skipView = (TextView) findViewById(R.id.tv_skip);
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before dismiss, so it runs while the dialog is still
                // showing.
                if(listener!=null){
                    listener.onTopClick();
                }
                dismiss();
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSkipClick();
                }
                dismiss();
            }
        });
    }

    public interface OnTakePicListener{
       void onTopClick();
        void onSkipClick();
    }
}
