/*
 * CommonDialog with its button listener type given another name; it adds no behaviour.
 */
package com.zalleria.library.dialog;

import android.content.Context;

/**
 * CommonDialog whose button listeners are named OnDialogClickListener.
 */
public class ConfirmDialog extends CommonDialog {

    public interface OnDialogClickListener extends OnButtonClickListener {
    }

    public ConfirmDialog(Context context) {
        super(context);
    }
}
