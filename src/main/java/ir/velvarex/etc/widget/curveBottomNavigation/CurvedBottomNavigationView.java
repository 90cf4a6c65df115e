/*
 * Draws a bottom navigation bar with a transparent background and a white shape whose top edge
 * dips into a rounded notch centered horizontally. The shape's path is rebuilt from the view size
 * in onSizeChanged and only filled in onDraw, so nothing shows before the first size is known.
 * Because onDraw runs before the children are drawn, the shape sits beneath the menu items.
 */
package ir.velvarex.etc.widget.curveBottomNavigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class CurvedBottomNavigationView extends BottomNavigationView {
    private Paint paint;
    private Path path;

    private int viewWidth;
    private int viewHeight;
    /**
     * The notch dimensions are raw pixels and are not scaled for screen density.
     */
    private final int notchRadius = 64;

    private Point notchStart = new Point();
    private Point notchCenter = new Point();
    private Point leftControl1 = new Point();
    private Point leftControl2 = new Point();
    private Point notchPeak = new Point();
    private Point notchEnd = new Point();
    private Point rightControl1 = new Point();
    private Point rightControl2 = new Point();


    public CurvedBottomNavigationView(Context context) {
        super(context);
        initPathAndPaint();
    }

    public CurvedBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPathAndPaint();
    }

    public CurvedBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPathAndPaint();
    }

    private void initPathAndPaint() {
        path = new Path();
        paint = new Paint();

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);

        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = getWidth();
        viewHeight = getHeight();

        // With notchRadius 64, the notch spans w/2 - 149 to w/2 + 149 (64 / 3 truncates to 21) and
        // dips to y = 80. A width of 1080 gives 391 to 689, with the lowest point at (540, 80).
        notchStart.set(viewWidth / 2 - (2*notchRadius) - (notchRadius / 3), 0);
        notchCenter.set(viewWidth / 2, 80);
        // notchPeak now refers to the same Point as notchCenter, so the right curve starts exactly
        // where the left one ends.
        notchPeak = notchCenter;
        notchEnd.set(viewWidth / 2 + (2*notchRadius) + (notchRadius / 3), 0);

        // The outer control points sit 80 px inward of each notch end on the top edge. The inner
        // ones sit 64 px either side of the center at the notch depth. This gives horizontal
        // tangents at both ends and at the bottom.
        leftControl1.set(notchStart.x + notchRadius + (notchRadius / 4), notchStart.y);
        leftControl2.set(notchCenter.x - (2*notchRadius) + notchRadius, notchCenter.y);

        rightControl1.set(notchPeak.x + (2*notchRadius) - notchRadius, notchPeak.y);
        rightControl2.set(notchEnd.x - (notchRadius + notchRadius / 4), notchEnd.y);

        // Traces the top edge with the notch, then the right, bottom and left edges, so the closed
        // path fills the whole view except the notch.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(notchStart.x, notchStart.y);

        path.cubicTo(leftControl1.x, leftControl1.y, leftControl2.x, leftControl2.y, notchCenter.x, notchCenter.y);
        path.cubicTo(rightControl1.x, rightControl1.y, rightControl2.x, rightControl2.y, notchEnd.x, notchEnd.y);

        path.lineTo(viewWidth, 0);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(0, viewHeight);
        path.close();
    }
}
