/*
 * Draws five stars in equal cells, each filled from the left by its share of the mark, and turns
 * touch position into a mark. setStarMark is the one place where a mark is rounded and clamped.
 * Touches go through it and then report the stored value to the listener.
 */
package net.selnolin.iyunbeispeed.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star rating bar; a touch sets the mark (0..5) and tells the listener.
 */
public class StarBar extends View {
    private static final int COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mStarMark;
    private boolean mIntegerMark;
    private OnStarChangeListener mListener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    public void setStarMark(float mark) {
        // Integer mode rounds up, so 2.1 becomes 3. The result is then held between 0 and 5, so a
        // touch left of the bar gives 0 and one past its end gives 5.
        mStarMark = Math.max(0, Math.min(COUNT, mIntegerMark ? (float) Math.ceil(mark) : mark));
        invalidate();
    }

    public float getStarMark() {
        return mStarMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 24dp and the default width five times that: 48 by 240 px at
        // density 2, unless the parent's specs say otherwise.
        int size = resolveSize((int) (24 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        float r = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < COUNT; i++) {
            float cx = cell * i + cell / 2, cy = getHeight() / 2f;
            mStar.reset();
            for (int k = 0; k < 10; k++) {
                // Ten vertices 36 degrees apart, starting straight up and alternating between the
                // outer radius r and the inner radius 0.4r.
                double a = Math.PI / 5 * k - Math.PI / 2;
                float len = k % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (len * Math.cos(a)), y = cy + (float) (len * Math.sin(a));
                if (k == 0) mStar.moveTo(x, y); else mStar.lineTo(x, y);
            }
            mStar.close();
            mPaint.setColor(Color.LTGRAY);
            canvas.drawPath(mStar, mPaint);
            // Share of star i to fill. A mark of 2.3 fills stars 0 and 1, fills 0.3 of star 2 and
            // leaves the rest empty. The clip is that share of the cell's width, not of the star's
            // own width.
            float fill = Math.max(0, Math.min(1, mStarMark - i));
            canvas.save();
            canvas.clipRect(cell * i, 0, cell * i + cell * fill, getHeight());
            mPaint.setColor(0xFFFFA500);
            canvas.drawPath(mStar, mPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The x position divided by the cell width: 230px on a 500px bar gives 2.3.
            setStarMark(event.getX() / (getWidth() / (float) COUNT));
            if (mListener != null) {
                mListener.onStarChange(mStarMark);
            }
        }
        return true;
    }
}
