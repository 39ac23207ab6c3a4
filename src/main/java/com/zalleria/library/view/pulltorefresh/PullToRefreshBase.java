/*
 * Pull-to-refresh container: a vertical LinearLayout holding a hidden header text, the subclass's
 * scrolling view and a hidden footer text. onInterceptTouchEvent takes over a drag once it passes
 * the touch slop in a direction the subclass reports as ready. onTouchEvent then shows the header
 * or footer and calls the listener on a release past pullDistance. refreshing blocks all further
 * interception until onRefreshComplete, so every listener call must be answered with
 * onRefreshComplete or the view stops reacting to pulls.
 */
package com.zalleria.library.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view. Pulling down at its top refreshes, pulling up at its end loads more;
 * a line of text above or below tells the state until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    /**
     * 60 dp in pixels: at density 3, a pull of 180 px or more triggers on release.
     */
    private final int pullDistance;
    private OnRefreshListener listener;
    private float downY;
    private boolean pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = createStateView(context);
        footer = createStateView(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Height 0 with weight 1 gives the scrolling view all the space the visible header or
        // footer leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private TextView createStateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        // Hidden until a pull starts; onRefreshComplete hides them again.
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With no listener or with a load under way, every touch goes to the child view.
        if (listener == null || refreshing) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            // Recomputed on each move until it turns true; moves within touchSlop leave scrolling
            // to the child. Once this returns true, the rest of the gesture goes to onTouchEvent.
            pulling = (dy > touchSlop && isReadyForPullDown()) || (dy < -touchSlop && isReadyForPullUp());
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        // The sign of dy picks the direction: positive is a pull down and uses the header,
        // negative is a pull up and uses the footer.
        boolean far = Math.abs(dy) >= pullDistance;
        TextView stateView = dy > 0 ? header : footer;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                stateView.setVisibility(VISIBLE);
                // Shows one prompt once the pull is far enough to trigger, otherwise a prompt for
                // the pull's direction.
                stateView.setText(far ? "松开刷新" : (dy > 0 ? "下拉刷新" : "上拉加载更多"));
                break;
            case MotionEvent.ACTION_UP:
                pulling = false;
                // Example: down at y 100 and released at 300 with pullDistance 180 gives dy 200,
                // which is far, so refreshing is set and onPullDownToRefresh runs; the loading
                // text stays until onRefreshComplete.
                if (far) {
                    refreshing = true;
                    stateView.setText("正在加载...");
                    if (dy > 0) {
                        listener.onPullDownToRefresh();
                    } else {
                        listener.onPullUpToRefresh();
                    }
                } else {
                    // Released too soon: nothing loads and both texts hide.
                    onRefreshComplete();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                onRefreshComplete();
                break;
        }
        return true;
    }
}
