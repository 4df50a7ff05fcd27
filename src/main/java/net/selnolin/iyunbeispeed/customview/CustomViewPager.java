/*
 * Sizes the pager to the height of the page at the current item. Callers register views per
 * position with setObjectForPosition, and onMeasure looks up the one for getCurrentItem. Pages
 * never registered fall back to the normal ViewPager measure.
 */
package net.selnolin.iyunbeispeed.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager as tall as the current page's registered view.
 */
public class CustomViewPager extends ViewPager {
    private final Map<Integer, View> mChildren = new HashMap<>();

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A later call for the same position replaces the earlier view.
     */
    public void setObjectForPosition(View view, int position) {
        mChildren.put(position, view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildren.get(getCurrentItem());
        if (child != null) {
            // An UNSPECIFIED height lets the child report its full natural height. For example, a
            // list 900px tall measures 900 even when the parent offers 600, and the pager is then
            // forced to exactly 900.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
