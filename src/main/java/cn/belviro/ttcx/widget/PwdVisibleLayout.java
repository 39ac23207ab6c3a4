/*
 * Horizontal row of a borderless single-line text field, taking the spare width, and an eye icon.
 * Each tap on the icon flips the visible flag and, through showPwd, swaps the field's input type
 * and the icon together, so flag, field and icon always match. The typed text is read with getPwd.
 */
package cn.belviro.ttcx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.belviro.ttcx.R;

/**
 * Password field with an eye button that shows or hides the typed password. The layout's
 * android:hint becomes the field's hint.
 */
public class PwdVisibleLayout extends LinearLayout implements View.OnClickListener {

    private final EditText pwdView;
    private final ImageView eyeView;
    /**
     * True while the password shows as plain text; showPwd is the only place it changes.
     */
    private boolean visible;

    public PwdVisibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        pwdView = new EditText(context);
        pwdView.setHint(a.getText(0));
        a.recycle();
        pwdView.setBackground(null);
        pwdView.setSingleLine();
        eyeView = new ImageView(context);
        eyeView.setOnClickListener(this);
        // Width 0 with weight 1 lets the field take all width the icon leaves.
        addView(pwdView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(eyeView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sets the starting hidden state and the matching icon; the flag alone would leave the
        // field with its default input type.
        showPwd(false);
    }

    private void showPwd(boolean show) {
        visible = show;
        // TYPE_CLASS_TEXT must be combined with the variation for the password flag to apply.
        pwdView.setInputType(InputType.TYPE_CLASS_TEXT
                | (show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Setting the input type can move the cursor, so it is put back at the end of the text.
        pwdView.setSelection(pwdView.length());
        eyeView.setImageResource(show ? R.drawable.icon_pwd_visible : R.drawable.icon_pwd_hidden);
    }

    @Override
    public void onClick(View v) {
        showPwd(!visible);
    }

    public String getPwd() {
        return pwdView.getText().toString();
    }
}
