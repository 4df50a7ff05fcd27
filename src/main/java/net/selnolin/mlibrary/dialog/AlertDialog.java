/*
 * A borderless, transparent-backed Dialog built through its Builder. The Builder creates the
 * dialog at once and forwards the layout, cancelable flag and texts to it immediately, but it
 * keeps the size and bottom placement until show() writes them into the window attributes and
 * displays the dialog. The returned dialog then lets callers find views, set texts and attach
 * click listeners by view id.
 */
package net.selnolin.mlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 通用弹框：Builder 设置布局、宽高、位置、文字，show() 返回弹框
 */
public class AlertDialog extends Dialog {

    /**
     * The constructor is private, so a dialog can only be made through Builder.
     */
    private AlertDialog(Context context) {
        super(context);
        // The title feature has to be dropped before any content is set, which is why this runs in
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background and shape show without
        // the default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The cast is unchecked, so asking for the wrong view type throws ClassCastException where the
     * result is used. An id that is not in the layout gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) findViewById(viewId);
    }

    /**
     * This works only after the content view is set; otherwise the view is null and setText
     * throws.
     */
    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setOnClicklistener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    /**
     * The dialog exists from the moment the Builder is created, so setText has to be called after
     * setContentView, or the view is not found.
     */
    public static class Builder {
        private final AlertDialog dialog;
        /**
         * Without setWidthAndHeight or fullWidth, the window wraps its content in both directions.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean fromBottom;

        public Builder(Context context) {
            dialog = new AlertDialog(context);
        }

        public Builder setContentView(int layoutId) {
            dialog.setContentView(layoutId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder fullWidth() {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * Bottom placement is read only in show(). False leaves the window's default gravity and
         * animation unchanged.
         */
        public Builder formBottom(boolean fromBottom) {
            this.fromBottom = fromBottom;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            dialog.setText(viewId, text);
            return this;
        }

        /**
         * The size and placement are written into the window attributes just before showing.
         * Calling show() again reapplies them to the same dialog instance.
         */
        public AlertDialog show() {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            if (fromBottom) {
                params.gravity = Gravity.BOTTOM;
                // The input-method window animation makes the dialog slide up from the bottom
                // edge.
                params.windowAnimations = android.R.style.Animation_InputMethod;
            }
            window.setAttributes(params);
            dialog.show();
            return dialog;
        }
    }
}
