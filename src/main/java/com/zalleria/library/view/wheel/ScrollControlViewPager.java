/*
 * A ViewPager whose touch handling can be switched off at run time through setDispatch. The flag
 * starts false, so the pager behaves normally until it is set.
 */
package com.zalleria.library.view.wheel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollControlViewPager extends ViewPager {
    private boolean mIsDispatch = false;//设置是否拦截触摸事件

    public ScrollControlViewPager(Context context,AttributeSet attrs) {
            super(context,attrs);
    }

    public ScrollControlViewPager(Context context){
            super(context);
    }

    /**设置是否拦截触摸事件*/
    public void setDispatch(boolean isDispatch){
            mIsDispatch = isDispatch;
    }
    public boolean getDispatch() {
        return mIsDispatch;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
            // While the flag is set, each event is reported as consumed without reaching the pager
            // or its children, so both swiping and taps inside are blocked.
            if(getDispatch())
                    return true;
            else
                    return super.dispatchTouchEvent(ev);
    }
}
