/*
 * A vertical wheel picker that draws the money text of coupon entries. The selected entry sits at
 * the centre at full size, and its neighbours shrink and fade with distance from the centre line.
 * Dragging adds finger movement to scrollOffset; past half an item spacing the list is rotated by
 * one entry and the offset wrapped, so the centre entry is always at selectedIndex while the list
 * contents move. On release, a Timer task messages the handler every 10 ms, which eases the offset
 * back to zero and then reports the centred entry to the OnSelectListener.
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

import cn.belviro.ttcx.bean.CouponListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CouponPickerView  extends View {
    private int viewWidth, viewHeight;
    private OnSelectListener listener;
    private List<CouponListBean.DataEntity.ListEntity> items;
    private Paint paint;
    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float maxAlpha = 255;
    private float minAlpha = 120;
    private int textColor = 0x333333;
    private Timer timer ;
    private ScrollTask scrollTask;
    private float lastTouchY;
    /**
     * 滚动偏移量
     */
    private float scrollOffset = 0;
    /**
     * 被选中的item索引
     */
    public int selectedIndex;
    /**
     * Set by onMeasure; onDraw draws nothing before that, since the text sizes and the centre
     * position come from the measured height.
     */
    private boolean measured = false;

    public CouponPickerView(Context context) {
        super(context);
        init();
    }

    public CouponPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选择监听器
     */
    public interface OnSelectListener {
        void onSelect(String money, CouponListBean.DataEntity.ListEntity entity);
    }

    /**
     * 通知选中
     */
    private void notifySelected() {
        // Reports the entry at selectedIndex, which after the rotations is the one drawn at the
        // centre; only the settle animation calls this.
        if (listener != null)
            listener.onSelect(items.get(selectedIndex).getMoney(), items.get(selectedIndex));
    }

    /**
     * 设置选中索引
     * @param index 索引
     */
    public void setSelected(int index){
        selectedIndex = index;
        // d is how many rotations bring index to the middle slot size/2. Example: 5 items and
        // index 4 give d = 2 - 4 = -2, so two rotateUp calls shift every entry up and the chosen
        // one lands at index 2, where selectedIndex ends too. No listener is notified.
        int d = items.size() / 2 - selectedIndex;
        if (d < 0) {
            for (int i = 0; i < -d; i++) {
                rotateUp();
                selectedIndex--;
            }
        } else if (d > 0) {
            for (int i = 0; i < d; i++) {
                rotateDown();
                selectedIndex++;
            }
        }
        invalidate();
    }
    public int getCurrentSelected(){
        return selectedIndex;
    }
    /**
     * 设置选中项
     *
     * @param item
     */
    public void setSelected(String item) {
        for (int i = 0; i < items.size(); i++){
            if (items.get(i).equals(item)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * 更新数据
     *
     * @param items 数据
     */
    public void setData(List<CouponListBean.DataEntity.ListEntity> items) {
        // The list is kept by reference, so the rotations made while scrolling reorder the
        // caller's list too; the middle entry starts as the selected one.
        this.items = items;
        selectedIndex = items.size() / 2;
        invalidate();
    }

    /**
     * 向上滚动
     */
    private void rotateUp() {
        // Moves the first entry to the end, shifting the rest up one slot, so the entry below the
        // centre becomes the selected one; rotateDown does the reverse.
        CouponListBean.DataEntity.ListEntity old_first = items.get(0);
        items.remove(0);
        items.add(old_first);
    }

    /**
     * 向下滚动
     */
    private void rotateDown() {
        CouponListBean.DataEntity.ListEntity old_last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, old_last);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Text sizes follow the view height: a 400 px tall view gives 100 px centre text, 50 px
        // smallest text and an item spacing of 2.8 × 50 = 140 px.
        maxTextSize = viewHeight / 4.0f;
        minTextSize = maxTextSize / 2f;
        measured = true;
        invalidate();
    }

    /**
     * 初始化
     */
    private void init() {
        timer = new Timer();
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            drawCenterItem(canvas);
        }
    }

    /**
     * 绘制中间被选中的item
     *
     * @param canvas canvas
     */
    private void drawCenterItem(Canvas canvas) {
        // radio is 1 on the centre line and falls to 0 at a quarter of the view height away; it
        // scales both text size and alpha between their minimum and maximum.
        float radio = computeScale(viewHeight / 4.0f, scrollOffset);
        float size = (maxTextSize - minTextSize) * radio + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * radio + minAlpha));

        float x = (float) (viewWidth / 2.0);
        // 计算中间字符的baseline
        float centerY = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centres the glyph box on centerY
        // instead of resting the text on it.
        float baseline = (float) (centerY - (fmi.bottom / 2.0 + fmi.top / 2.0));
        String money = items.get(selectedIndex).getMoney();

        if (!TextUtils.isEmpty(money)) {
            canvas.drawText(money, x, baseline, paint);
        } else {
            canvas.drawText(""  , x, baseline, paint);
        }
        // Entries before selectedIndex are drawn above the centre and entries after it below, each
        // one spacing further out.
        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; selectedIndex + i < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * 绘制 选中的上下item
     *
     * @param canvas    canvas
     * @param rawOffset 原始偏移量
     * @param zoomType  缩放类型 -1 | 1
     */
    private void drawItem(Canvas canvas, int rawOffset, int zoomType) {
        // Distance of this entry from the centre line. The y below works out to centre + zoomType
        // × spacing × rawOffset + scrollOffset, so all rows move with the drag. Example: spacing
        // 140, rawOffset 1, zoomType -1 and scrollOffset 30 give mOffset 110 and y = centre - 110.
        float mOffset = 2.8f * minTextSize * rawOffset + zoomType * scrollOffset;
        float radio = computeScale(viewHeight / 4.0f, mOffset);
        float size = (maxTextSize - minTextSize) * radio + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * radio + minAlpha));

        // 计算Baseline绘制坐标 这边是用 整个控件的中心线 + 上下偏移量scrollOffset,实现中间值 在中间线上下滚动
        float y = (float) (viewHeight / 2.0 + zoomType * mOffset);
        // mOffset是根据偏移量计算出来
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // 计算Baseline绘制坐标
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        String money = items.get(selectedIndex + zoomType * rawOffset).getMoney();

        if (!TextUtils.isEmpty(money)) {
            canvas.drawText(money, (float) (viewWidth / 2.0), baseline, paint);
        } else {
            canvas.drawText(""  , (float) (viewWidth / 2.0), baseline, paint);
        }
    }

    /**
     * 计算缩放大小
     *
     * @param r      最大为View的高度 1/4
     * @param offset 中心线默认为0，表示开始位置
     * @return 缩放大小
     */
    private float computeScale(float r, float offset) {
        // Example with r = 100: offset 50 gives 1 - 0.25 = 0.75, so with 100/50 px sizes the text
        // is 87.5 px with alpha 221; offsets of 100 or more clamp to 0.
        float n = (float) (1 - Math.pow(offset / r, 2));
        return n < 0 ? 0 : n;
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
        return true;
    }

    /**
     * 手指按下
     *
     * @param event event
     */
    private void onTouchDown(MotionEvent event) {
        // A touch stops any running settle animation, so the drag continues from the current
        // offset and that settle never notifies the listener.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    /**
     * 手指移动
     *
     * @param event event
     */
    private void onTouchMove(MotionEvent event) {
        scrollOffset += event.getY() - lastTouchY;
        // Example: spacing 140 and offset 75 exceed the 70 px threshold, so rotateDown runs and
        // the offset becomes -65, keeping the same picture on screen.
        if (scrollOffset > 2.8f * minTextSize / 2.f) {
            rotateDown();
            scrollOffset -= 2.8f * minTextSize;
        } else if (scrollOffset < -2.8f * minTextSize / 2.f) {
            rotateUp();
            scrollOffset += 2.8f * minTextSize;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    /**
     * 手指抬起
     *
     * @param event event
     */
    private void onTouchUp(MotionEvent event) {
        // A release with no offset needs no settling and notifies nobody.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        // Runs at once and then every 10 ms on the Timer thread; the task only posts messages, so
        // the offset changes on the handler's thread.
        timer.schedule(scrollTask, 0, 10);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves the offset 2 px toward zero, and under 2 px it snaps to 0. Example:
            // -65 reaches -1 after 32 ticks and snaps on the next one. The listener fires only
            // while scrollTask is set, so messages still queued after the cancel just redraw.
            if (Math.abs(scrollOffset) < 2f) {
                scrollOffset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    // 回调
                    notifySelected();
                }
            } else {
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 2;
            }

            invalidate();
        }
    };


    class ScrollTask extends TimerTask {
        Handler target;

        public ScrollTask(Handler target) {
            this.target = target;
        }

        @Override
        public void run() {
            target.sendMessage(target.obtainMessage());
        }
    }

}
