/*
 * Plain Dialog over a fixed layout with a title, message and left and right buttons. The setters
 * store a listener and text together, hiding a view whose text is empty, and one shared click
 * handler picks the listener by button. The full constructor is just the short one followed by the
 * four setters.
 */
package com.zalleria.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalleria.library.R;

/**
 * Dialog with an optional title, a message and up to two buttons. A button runs its listener and
 * then dismisses; a button with empty text is hidden.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onClick();
    }

    private final TextView titleView;
    private final TextView messageView;
    private final Button negativeButton;
    private final Button positiveButton;
    private OnButtonClickListener negativeListener;
    private OnButtonClickListener positiveListener;

    public CommonDialog(Context context) {
        super(context, R.style.customdialog);
        setContentView(R.layout.library_dialog_common);
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_content);
        negativeButton = (Button) findViewById(R.id.btn_left);
        positiveButton = (Button) findViewById(R.id.btn_right);
        // Both buttons share onClick, which tells them apart by identity.
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    public CommonDialog(Context context, String title, String message, String positiveText, String negativeText,
                        OnButtonClickListener positiveListener, OnButtonClickListener negativeListener) {
        // Delegates first so the views exist before the setters use them.
        this(context);
        setTitle(title);
        setMessage(message);
        setPositiveButton(positiveText, positiveListener);
        setNegativeButton(negativeText, negativeListener);
    }

    /**
     * Fills the dialog's own title view; an empty title hides it.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // GONE rather than INVISIBLE, so the hidden title takes no space.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setPositiveButton(String text, OnButtonClickListener listener) {
        positiveListener = listener;
        showButton(positiveButton, text);
    }

    public void setNegativeButton(String text, OnButtonClickListener listener) {
        negativeListener = listener;
        showButton(negativeButton, text);
    }

    private void showButton(Button button, String text) {
        button.setText(text);
        // A null or empty text hides the button, so a single-button dialog passes empty text for
        // the other one.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Anything other than the right button counts as the left one.
        OnButtonClickListener listener = v == positiveButton ? positiveListener : negativeListener;
        if (listener != null) {
            listener.onClick();
        }
        // Every click closes the dialog, even with no listener set.
        dismiss();
    }
}
