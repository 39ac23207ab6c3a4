/*
 * DialogFragment base with no title that uses the customdialog style. It adds helpers to show a
 * dialog fragment over an activity and to wire the standard cancel and confirm buttons in a
 * layout.
 */
package com.zalleria.library.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.zalleria.library.R;

/**
 * Base for dialogs that are fragments: untitled, floating over a dimmed screen.
 */
public class BaseFragmentDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the style applies to it.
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
        // The dialog passed in is shown, not this one; the class name tag means two dialogs of one
        // class share a tag.
        activity.getSupportFragmentManager().beginTransaction()
                .add(dialog, dialog.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * The dialog's buttons in view: tv_cancel closes it, tv_confirm runs onConfirm and then closes it.
     */
    protected void setButtons(View view, final Runnable onConfirm) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm runs before dismiss, while the dialog is still showing.
                if (v.getId() == R.id.tv_confirm) {
                    onConfirm.run();
                }
                dismiss();
            }
        };
        view.findViewById(R.id.tv_cancel).setOnClickListener(click);
        view.findViewById(R.id.tv_confirm).setOnClickListener(click);
    }

    public boolean isValidPath(String path) {
        // A string of only spaces, such as "  ", counts as invalid.
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(path.trim());
    }
}
