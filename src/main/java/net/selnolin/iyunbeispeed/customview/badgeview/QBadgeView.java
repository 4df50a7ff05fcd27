/*
 * Overlays a rounded red badge with white text on a target view. bindTarget swaps the target for a
 * FrameLayout that holds the target and this view, both filling it, so the badge paints over the
 * target's top-right corner. setBadgeNumber sets the text, and an empty text draws nothing.
 */
package net.selnolin.iyunbeispeed.customview.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Red badge with a number, drawn at the top-right corner over a target view.
 */
public class QBadgeView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";

    public QBadgeView(Context context) {
        super(context);
        setBadgeTextSize(11, true);
    }

    /** Puts the target and this badge into one FrameLayout at the target's place. */
    public QBadgeView bindTarget(View target) {
        // The target must already be attached to a ViewGroup parent.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout box = new FrameLayout(getContext());
        if (parent instanceof RelativeLayout) {
            // Copying the id lets RelativeLayout rules that refer to the target by id place the
            // box instead.
            box.setId(target.getId());
        }
        // Using the same index and layout params keeps the box where the target was.
        parent.addView(box, index, params);
        box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** 0 hides the badge; over 99 shows "99+". */
    public QBadgeView setBadgeNumber(int number) {
        // -3 or 0 give "", 7 gives "7", and 150 gives "99+".
        mText = number <= 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSp) {
        mPaint.setTextSize(isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    public void hide(boolean animate) {
        // animate is ignored; hiding is the same as setting 0.
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText.isEmpty()) {
            return;
        }
        float h = mPaint.getTextSize() * 1.4f;
        // The width is never less than the height, so short text gives a circle. A 20px text size
        // gives h = 28, and any label narrower than 14px stays a 28px circle.
        float w = Math.max(h, mPaint.measureText(mText) + h / 2);
        float right = getWidth(), top = 0;
        mPaint.setColor(Color.RED);
        canvas.drawRoundRect(right - w, top, right, top + h, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        // x leaves equal space on both sides of the text inside the badge. Subtracting the average
        // of ascent and descent puts the middle of the glyphs on the badge's middle.
        canvas.drawText(mText, right - (w + mPaint.measureText(mText)) / 2, top + h / 2 - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
