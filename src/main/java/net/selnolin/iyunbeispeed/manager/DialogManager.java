/*
 * Builds, in code, a dialog with no title that holds a horizontal volume bar above a text label.
 * It then switches between three states: recording with the bar shown, and release-to-cancel and
 * too-short with the bar hidden. showRecordingDialog resets to the recording state before showing,
 * and updateVoiceLevel drives the bar while the dialog is up.
 */
package net.selnolin.iyunbeispeed.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 录音时的提示框：音量、上滑取消、时间过短
 */
public class DialogManager {
    private Dialog mDialog;
    private TextView mLabel;
    private ProgressBar mVoice;

    public DialogManager(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        layout.setBackgroundColor(0xAA000000);
        mVoice = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 7 matches the 1..7 levels, so level 7 fills the bar and level 1 fills one
        // seventh of it.
        mVoice.setMax(7);
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        layout.addView(mVoice);
        layout.addView(mLabel);
        mDialog.setContentView(layout);
    }

    public void showRecordingDialog() {
        recording();
        mDialog.show();
    }

    public void recording() {
        mVoice.setVisibility(View.VISIBLE);
        mLabel.setText("手指上滑，取消发送");
    }

    public void wantToCancel() {
        mVoice.setVisibility(View.GONE);
        mLabel.setText("松开手指，取消发送");
    }

    public void tooShort() {
        mVoice.setVisibility(View.GONE);
        mLabel.setText("录音时间过短");
    }

    public void dimissDialog() {
        // The guard lets dismissal be called repeatedly, or before the dialog was ever shown.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * level 1..7
     */
    public void updateVoiceLevel(int level) {
        mVoice.setProgress(level);
    }
}
