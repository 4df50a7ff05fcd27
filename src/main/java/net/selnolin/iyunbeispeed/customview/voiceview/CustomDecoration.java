/*
 * getItemOffsets reserves mSize px after each item, below it or to its right, and onDraw paints
 * the divider drawable into exactly that gap for each attached child.
 */
package net.selnolin.iyunbeispeed.customview.voiceview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView divider drawn from a drawable; orientation 1 = vertical list (line under each row),
 * otherwise a line right of each item. size is the line thickness in px.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mOrientation;
    private final int mSize;

    public CustomDecoration(Context context, int orientation, int drawableId, int size) {
        mDivider = context.getResources().getDrawable(drawableId);
        mOrientation = orientation;
        mSize = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compared with RecyclerView.VERTICAL; every other value is treated as horizontal.
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs in onDraw, so dividers sit under the item content, and only children currently laid
        // out are visited.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == RecyclerView.VERTICAL) {
                // With mSize 2 and a row ending at y = 100, the divider spans 100 to 102 across
                // the row's width.
                mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize);
            } else {
                mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom());
            }
            mDivider.draw(c);
        }
    }
}
