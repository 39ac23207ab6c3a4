/*
 * EditText with a clear button drawn as its end compound drawable. updateClearIcon decides whether
 * the icon shows and runs again on every focus and text change. onTouchEvent treats a release over
 * the icon as a clear, and the emptied text then hides the icon through onTextChanged.
 */
package com.zalleria.library.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zalleria.library.R;

/**
 * EditText that, while focused and not empty, shows a clear icon at its end; tapping the icon
 * empties it.
 */
public class ClearableEditText extends EditText {

    private final Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(R.drawable.icon_cancel);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size once here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    private void updateClearIcon() {
        // The icon shows only when all three hold; a disabled field never gets it.
        boolean show = hasFocus() && isEnabled() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only the end slot changes; the start, top and bottom drawables are put back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: a width of 600, right padding of 20 and an icon 48 wide make any release at x
        // 532 or beyond a clear. Checked only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            // Returning true consumes the release, so the EditText's own handling does not run for
            // it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called while the EditText is being built, before clearDrawable is set.
        if (clearDrawable != null) {
            updateClearIcon();
        }
    }
}
