package com.zalleria.library.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.zalleria.library.R;

/**
 * Base for dialogs that are fragments: untitled, floating over a dimmed screen.
 */
public class BaseFragmentDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.customdialog);
    }

    /**
     * Shows dialog over the activity, tagged with its class name. State loss is allowed, so a
     * reply that arrives while the activity is stopped does not crash.
     */
    public void showDialog(FragmentActivity activity, BaseFragmentDialog dialog) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(dialog, dialog.getClass().getName())
                .commitAllowingStateLoss();
    }

    public boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(path.trim());
    }
}
