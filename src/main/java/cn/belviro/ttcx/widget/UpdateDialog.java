/*
 * Update prompt that cannot be cancelled with back or outside touches, so one of its two buttons
 * always ends it. The update button tries to open the store page for this package; the other
 * button reports the forced flag. The dialog always closes before the listener is told the choice.
 */
package cn.belviro.ttcx.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.GetVersionBean;

/**
 * 版本更新：打开应用市场下载新版本。The listener hears true when the app should close (the user went
 * to update, or refused a forced update) and false when it may carry on.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private final boolean isForced;
    private OnUpdateListener listener;

    public UpdateDialog(Context context, GetVersionBean.DataEntity data) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        // Not cancellable, so a forced update cannot be dodged with the back key.
        setCancelable(false);
        // Only the exact string "1" means forced; null or any other value lets the user carry on
        // later.
        isForced = "1".equals(data.getIsForced());
        ((TextView) findViewById(R.id.tv_version)).setText(context.getString(R.string.app_update_version, data.getVersionName()));
        ((TextView) findViewById(R.id.tv_content)).setText(data.getInstruction());
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        cancel.setText(isForced ? R.string.app_update_exit : R.string.app_update_later);
        cancel.setOnClickListener(this);
        findViewById(R.id.btn_update).setOnClickListener(this);
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        // Cancel reports isForced: true for "exit" on a forced update, false for "later".
        boolean exit = isForced;
        if (v.getId() == R.id.btn_update) {
            // Going to the store counts as leaving, whether or not the update is forced.
            exit = true;
            Context context = getContext();
            try {
                // NEW_TASK lets this start from a context that is not an activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.app_update_no_market, Toast.LENGTH_SHORT).show();
                // With no store app, a forced update still reports exit and an optional one lets
                // the app carry on.
                exit = isForced;
            }
        }
        // Dismissed first, so a listener that finishes the activity does not leave the dialog
        // attached to it.
        dismiss();
        if (listener != null) {
            listener.onUpdateChoice(exit);
        }
    }

    public interface OnUpdateListener {
        void onUpdateChoice(boolean isExit);
    }
}
