// Stand-in for SmartRefreshLayout: a FrameLayout around one scrolling child; a pull down past the top asks for a refresh, a pull up past the bottom (when enabled) for more; no header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadmoreListener listener;
    private boolean loadmoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        loadmoreEnabled = enable;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Only the flag is cleared; SmartRefreshLayout also animates its header back.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || getChildCount() == 0) return false;
        float dy = event.getY() - downY;
        View content = getChildAt(0);
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return (dy > slop && !content.canScrollVertically(-1)) || (dy < -slop && !content.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null && !refreshing && !loading) {
            float dy = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Any release past the touch slop counts, so with a slop of 8 px a 10 px pull
            // refreshes; SmartRefreshLayout needs its header pulled past a trigger height.
            if (dy > slop) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (dy < -slop && loadmoreEnabled) {
                loading = true;
                listener.onLoadmore(this);
            }
        }
        return true;
    }
}
