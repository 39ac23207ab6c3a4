/*
 * Frame layout that puts the theme's selectable background in front of its children and claims
 * every touch, so press feedback and click handling belong to the layout, not to the views inside
 * it.
 */
package cn.belviro.ttcx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Wraps a button-like child: takes all touches itself, so its own click listener fires, and
 * shows the platform's touch ripple over the child.
 */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so the layout gets the pressed state that drives the ripple.
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setForeground(a.getDrawable(0));
        a.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting every event means the children never see touches; all input goes to this
        // layout's own handling.
        return true;
    }
}
