/*
 * CommonDialog with a content setter and a confirm setter taking a separate listener type.
 */
package com.zalleria.library.dialog;

import android.content.Context;

/**
 * CommonDialog that can also be set up as a message with a single confirm button.
 */
public class TipDialog extends CommonDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public TipDialog(Context context) {
        super(context);
    }

    public TipDialog(Context context, String title, String message, String positiveText, String negativeText,
                     OnButtonClickListener positiveListener, OnButtonClickListener negativeListener) {
        super(context, title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setConfirmButton(String text, OnConfirmListener listener) {
        // The method reference adapts OnConfirmListener to OnButtonClickListener; a null listener
        // stays null, so the button just closes the dialog.
        setPositiveButton(text, listener == null ? null : listener::onConfirm);
    }
}
