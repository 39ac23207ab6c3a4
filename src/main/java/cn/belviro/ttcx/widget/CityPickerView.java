/*
 * Vertical wheel picker over a list of city entries. The list is kept rotated so that the selected
 * entry sits at its middle index. Dragging adds to offsetY; each time the offset passes half a row
 * (2.8 × minTextSize), the list rotates one place and the offset jumps by a full row, so the wheel
 * scrolls without end while selectedIndex stays the same. On release, a Timer posts ticks every 10
 * ms to a Handler, which eases the offset to zero and then reports the centred entry. Rows shrink
 * and fade with their distance from the centre through computeScale.
 */
package cn.belviro.ttcx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.belviro.ttcx.bean.CityBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CityPickerView extends View {

    private Timer timer;
    /**
     * These defaults are replaced in onMeasure: the maximum becomes a quarter of the height and
     * the minimum half of that.
     */
    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float maxAlpha = 255;
    private float minAlpha = 120;
    private int viewHeight;
    private int viewWidth;
    private float lastTouchY;
    private CityPickerView.OnCitySelectListener listener;
    private int textColor = 0x333333;
    private float offsetY = 0;
    private ScrollTask task;
    private List<CityBean.DataEntity.ListEntity> cityList;
    private Paint paint;
    /**
     * onDraw draws nothing until onMeasure has supplied the sizes.
     */
    private boolean measured = false;
    public int selectedIndex;

    public CityPickerView(Context context) {
        super(context);
        initView();
    }

    public CityPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setOnSelectListener(CityPickerView.OnCitySelectListener listener) {
        this.listener = listener;
    }

    private void notifySelect() {
        if (listener != null) {
            // Reads the entry at selectedIndex, so the list must not be empty when a selection is
            // reported.
            listener.onSelect(cityList.get(selectedIndex).getCityName(), cityList.get(selectedIndex));
        }
    }

    /**
     * Keeps the caller's list and later rotates it in place, so that list's order changes as the
     * user scrolls; for 5 entries the centre index is 2.
     */
    public void setData(List<CityBean.DataEntity.ListEntity> datas) {
        cityList = datas;
        selectedIndex = datas.size() / 2;
        invalidate();
    }

    public void setSelected(int selected) {
        selectedIndex = selected;
        // For 5 entries, selecting 4 gives distance 2 - 4 = -2, so the list is rotated left twice
        // and selectedIndex drops to 2, which now holds the former entry 4.
        int distance = cityList.size() / 2 - (selectedIndex);
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveFirstToEnd();
                selectedIndex--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {

                moveLastToStart();
                selectedIndex++;
            }
        }
        invalidate();
    }

    /**
     * Selects the first entry whose name matches; if none matches, the selection is left as it
     * was.
     */
    public void setSelected(String name) {
        for (int i = 0; i < cityList.size(); i++) {
            if (TextUtils.equals(cityList.get(i).getCityName(), name)) {
                setSelected(i);
                return;
            }
        }
    }

    private void moveFirstToEnd() {
        CityBean.DataEntity.ListEntity first = cityList.get(0);
        cityList.remove(0);
        cityList.add(first);
    }

    private void moveLastToStart() {
        CityBean.DataEntity.ListEntity last = cityList.get(cityList.size() - 1);
        cityList.remove(cityList.size() - 1);
        cityList.add(0, last);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // For a height of 320, the sizes become 80 and 40, which makes the row spacing 2.8 × 40 =
        // 112.
        maxTextSize = viewHeight / 4.0f;
        minTextSize = maxTextSize / 2f;
        measured = true;
        invalidate();
    }

    private void initView() {
        timer = new Timer();
        cityList = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!measured || cityList.isEmpty()) {
            return;
        }
        drawItems(canvas);
    }

    private void drawItems(Canvas canvas) {
        float scale = computeScale(viewHeight / 4.0f, offsetY);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offsetY);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // The font's top is negative and its bottom positive, so subtracting their midpoint
        // centres the text vertically on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        String text = cityList.get(selectedIndex).getCityName();
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, x, baseline, paint);
        } else {
            canvas.drawText("", x, baseline, paint);
        }

        // Every entry above and below is drawn, not only the visible ones; rows far from the
        // centre land off the canvas.
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        for (int i = 1; (selectedIndex + i) < cityList.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int position, int type) {
        // For row 2 above the centre (type -1) with offsetY 10, d = 112 × 2 - 10 = 214, so a
        // downward drag pulls the rows above toward the centre.
        float d = (minTextSize * 2.8f) * position + type * offsetY;
        // With a height of 320, any row more than 80 px from the centre scales to 0, so resting
        // neighbours 112 px away are drawn at minimum size and alpha 120.
        float scale = computeScale(viewHeight / 4.0f, d);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0 + type * d);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        String text = cityList.get(selectedIndex + type * position).getCityName();
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, (float) (viewWidth / 2.0), baseline, paint);
        } else {
            canvas.drawText("", (float) (viewWidth / 2.0), baseline, paint);
        }
    }

    // 1 at the centre, falling off quadratically to 0 at the given distance
    private float computeScale(float total, float cur) {
        // cur = 40 and total = 80 give 1 - 0.25 = 0.75; squaring makes the sign of cur irrelevant.
        float percent = (float) (1 - Math.pow(cur / total, 2));
        percent = percent < 0 ? 0 : percent;
        return percent;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }

        // Returning true claims the whole gesture, so the move and up events reach this view.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // Stops any running settle, so the drag starts from the current offset and no selection is
        // reported.
        if (task != null) {
            task.cancel();
            task = null;
        }
        lastTouchY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        float moveY = event.getY();
        float move = moveY - lastTouchY;
        offsetY = offsetY + move;
        // With a row spacing of 112, an offset of 60 passes the 56 threshold: the last entry moves
        // to the front and the offset becomes -52, so the drawn rows stay where they were.
        if (offsetY > (2.8f * minTextSize / 2)) {
            moveLastToStart();
            offsetY = offsetY - 2.8f * minTextSize;
        } else if (offsetY < -(2.8f * minTextSize / 2)) {
            moveFirstToEnd();
            offsetY = offsetY + 2.8f * minTextSize;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        // A release exactly at rest returns early, so no selection is reported.
        if (Math.abs(offsetY) < 0.0001) {
            offsetY = 0;
            return;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        // The Timer runs on its own thread; the task only posts a message, so offsetY changes on
        // the Handler's thread.
        task = new ScrollTask(handler);
        timer.schedule(task, 0, 10);
    }

    // Eases the offset back to zero by 2px per tick, then reports the selection
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // From 52 px, steps of 2 px per tick reach 0 after 26 ticks, and the 27th tick reports
            // the selection.
            if (Math.abs(offsetY) < 2) {
                offsetY = 0;
                // Only the tick that still finds the task reports, so messages already queued
                // after cancellation only redraw.
                if (task != null) {
                    task.cancel();
                    task = null;
                    notifySelect();
                }
            } else {
                offsetY = offsetY - offsetY / Math.abs(offsetY) * 2;
            }
            invalidate();
        }
    };

    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public interface OnCitySelectListener {
        void onSelect(String text, CityBean.DataEntity.ListEntity city);
    }
}
