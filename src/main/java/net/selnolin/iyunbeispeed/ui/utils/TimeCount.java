/*
 * Counts down on a TextView: every tick disables the view and shows the whole seconds left, and
 * when time runs out the view gets back the text it had when the timer was built. Nothing happens
 * until start() is called.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：计时中按钮不可点，结束后恢复原文字
 */
public class TimeCount extends CountDownTimer {
    private TextView mTextView;
    private CharSequence mText;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        // The text is captured once here, so text set on the view after construction is
        // overwritten when the view is restored.
        mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division drops the remainder: 59,999 ms left shows "59s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        restoreButton();
    }

    /**
     * 恢复按钮
     */
    public void restoreButton() {
        // This does not stop the timer, so if it is called while counting, the next tick disables
        // the view again unless cancel() is called as well.
        mTextView.setText(mText);
        mTextView.setEnabled(true);
    }
}
