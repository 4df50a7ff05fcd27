// Stand-in for the contrarywind WheelView: draws the current item with two rows above and below. A vertical
// drag moves by rows and a tap picks the tapped row; when the touch ends settleOn() reports the item to the
// OnItemSelectedListener. setCurrentItem() from code does not call the listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum ACTION { CLICK }

    private static final int ROWS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private int mCurrentItem;
    /**
     * Starts false here, while the library's WheelView loops until setCyclic(false) is called.
     */
    private boolean mCyclic;
    private int mDividerColor = Color.LTGRAY;
    private float mDownY;
    private int mDownItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        invalidate();
    }

    public final int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setTextSize(float size) {
        // Converts as sp, so the system font scale applies; the library multiplies by the screen
        // density and ignores sizes of zero or less.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    // Rows are always drawn in place, so there is no offset left to smooth out.
    public void smoothScroll(ACTION action) {
    }

    /** Ends a user's scroll on index: shows it and reports it to the listener. */
    private void settleOn(int index) {
        mCurrentItem = index;
        invalidate();
        // The listener runs at once, inside the touch event; the library reports from smoothScroll
        // once its settle animation ends, and smoothScroll does nothing here.
        if (mListener != null) {
            mListener.onItemSelected(index);
        }
    }

    private float rowHeight() {
        return mPaint.getTextSize() * 2;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    // A row index moved onto the items: wrapped when cyclic, else held at the ends.
    private int wrap(int index) {
        int n = count();
        return mCyclic ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float cy = getHeight() / 2f;
        for (int i = -ROWS / 2; i <= ROWS / 2; i++) {
            int index = mCurrentItem + i;
            if (count() == 0 || (!mCyclic && (index < 0 || index >= count()))) {
                continue;
            }
            String text = String.valueOf(mAdapter.getItem(wrap(index)));
            mPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, (getWidth() - mPaint.measureText(text)) / 2, cy + i * row + mPaint.getTextSize() / 3, mPaint);
        }
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, cy - row / 2, getWidth(), cy - row / 2, mPaint);
        canvas.drawLine(0, cy + row / 2, getWidth(), cy + row / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownItem = mCurrentItem;
                break;
            case MotionEvent.ACTION_MOVE:
                setCurrentItem(wrap(mDownItem + Math.round((mDownY - event.getY()) / row)));
                break;
            // There is no fling: the wheel stops where the finger lifts, while the library keeps
            // scrolling with the fling's speed.
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - mDownY) < row / 2) {
                    mCurrentItem = wrap(mDownItem + Math.round((event.getY() - getHeight() / 2f) / row));
                }
                settleOn(wrap(mCurrentItem));
                break;
        }
        return true;
    }
}
