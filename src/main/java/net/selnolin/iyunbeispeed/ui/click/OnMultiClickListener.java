/*
 * Forwards a click to onMultiClick only if 1500 ms have passed since the last forwarded click.
 */
package net.selnolin.iyunbeispeed.ui.click;

import android.view.View;

/*
* 防止快速点击
*/
public abstract class OnMultiClickListener implements View.OnClickListener {

    /**
     * 两次点击按钮之间的点击间隔不能少于1500毫秒
     */
    private static final int MIN_CLICK_DELAY_TIME = 1500;
    /**
     * Static, so one accepted click blocks clicks on every instance for 1500 ms.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            // 超过点击间隔后再将lastClickTime重置为当前点击时间
            lastClickTime = curClickTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
