/*
 * Tints the status bar and switches its icons to dark, each only on Android versions that support
 * it, and sets which part of a drawer screen is padded below the status bar. Each method acts on
 * the given activity's window or content view and can be called on its own, in any order.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 状态栏颜色、浅色模式
 */
public class StatusBarUtil {

    /**
     * alpha 0..255，越大越接近黑色
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // a is the share of the color kept. Alpha 0 keeps the color unchanged and 255 gives
            // black. With alpha 51, a is 0.8 and a red of 200 becomes (int)(160 + 0.5) = 160.
            float a = 1 - alpha / 255f;
            // Setting a status bar color takes effect only while the window draws the system bar
            // backgrounds and the translucent status flag is off.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * a + 0.5),
                    (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5)));
        }
    }

    /**
     * 状态栏黑色字体
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The light-status-bar bit is OR-ed in, so the other system UI flags already set on
            // the decor view are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 侧滑布局：主内容避开状态栏，抽屉本身不避开
     */
    public static void setDrawerLayoutFitSystemWindow(Activity activity) {
        // This is the root view of the layout passed to setContentView; only a DrawerLayout root
        // is changed.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (root instanceof DrawerLayout) {
            root.setFitsSystemWindows(false);
            ((DrawerLayout) root).getChildAt(0).setFitsSystemWindows(true);
        }
    }
}
