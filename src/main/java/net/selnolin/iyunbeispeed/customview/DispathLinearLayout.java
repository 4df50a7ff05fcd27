/*
 * Closes the soft keyboard when the user touches down outside a focused text field held in this
 * layout, then lets the touch proceed as usual. dispatchTouchEvent runs the check only on
 * ACTION_DOWN. It asks isShouldHideInput whether the raw touch point lies outside the focused
 * field's on-screen bounds.
 */
package net.selnolin.iyunbeispeed.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class DispathLinearLayout extends LinearLayout {

    private Context mContext;

    public DispathLinearLayout(Context context) {
        this(context, null);
    }

    public DispathLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DispathLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // getFocusedChild returns the direct child that has or contains focus, so an EditText
            // nested deeper is not matched and the keyboard stays open.
            View view = getFocusedChild();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            // The down event is still passed on after hiding, so the touched view receives its own
            // press.
            return super.dispatchTouchEvent(ev);

        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (super.dispatchTouchEvent(ev)) return true;
        // For events other than ACTION_DOWN that no child consumed, the layout's own onTouchEvent
        // decides the result.
        return onTouchEvent(ev);
    }


    /**
     * Returns true only for a non-null EditText whose on-screen box does not contain the raw touch
     * point. The comparisons are strict, so a touch exactly on an edge counts as outside. Example:
     * a field at left 100 with width 200 has right 300, so rawX 300 is not less than right and the
     * keyboard is hidden.
     */
    public boolean isShouldHideInput(View view, MotionEvent motionEvent) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前在屏幕上的位置，与触摸点的屏幕坐标比较
            view.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (motionEvent.getRawX() > left && motionEvent.getRawX() < right
                    && motionEvent.getRawY() > top && motionEvent.getRawY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
