/*
 * Fills a white shape whose top edge is a quadratic curve and whose bottom is the view's bottom
 * edge, with a light grey shadow above the curve. onSizeChanged puts both curve ends at three
 * quarters of the height on the left and right edges and the control point at the horizontal
 * centre, a quarter of the way down. setOffset moves both ends to a new height, and onDraw
 * rebuilds the path from these shared points on every draw.
 */
package cn.belviro.ttcx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class ArcHead extends View {

    private int viewWidth ;
    private int viewHeight;
    private int centerX;
    private int centerY;
    private Paint paint;
    /**
     * These curve points are shared by onSizeChanged, setOffset and onDraw, and they start at the
     * origin, so a draw before the first size pass builds a flat path at the top-left.
     */
    private PointF startPoint;
    private PointF endPoint;
    private PointF controlPoint;
    private Path path;

    public ArcHead(Context context ){
        super(context);
        init();
    }

    public ArcHead(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArcHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(8);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(60f);

        startPoint = new PointF(0f, 0f);
        endPoint = new PointF(0f, 0f);
        controlPoint = new PointF(0f, 0f);
        path = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        viewWidth = w;
        viewHeight = h;

        startPoint.x = 0f;
        // With integer maths and h = 400, the ends sit at y = 300 and the control point at y =
        // 100, so the curve peaks midway between them at y = 0.25*300 + 0.5*100 + 0.25*300 = 200.
        startPoint.y = h * 3 / 4;
        endPoint.x = w;
        endPoint.y = h * 3 / 4;
        controlPoint.x = centerX;
        controlPoint.y = h / 4;
    }

    /**
     * Sets both curve ends to this y in pixels from the top while the control point stays put, so
     * a larger offset makes a deeper arch; the change shows on the next draw.
     */
    public void setOffset(int offset) {
        startPoint.y = offset;
        endPoint.y = offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(20);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(8);
        // The negative y offset casts the shadow upward, above the curved edge.
        paint.setShadowLayer(10, 0, -3, Color.LTGRAY);
        // The path is rebuilt each frame: curve left to right, down the right edge, along the
        // bottom, then closed, so the fill covers everything below the arch.
        path.reset();
        path.moveTo(startPoint.x, startPoint.y);
        path.quadTo(controlPoint.x, controlPoint.y, endPoint.x, endPoint.y);
        path.lineTo(endPoint.x, viewHeight);
        path.lineTo(0, viewHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}
