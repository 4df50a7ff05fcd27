/*
 * Binds the activity's view fields to the views with the matching ids, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. unbind sets every bound
 * field to null and can run only once.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.customview.RoundImageView;
import net.selnolin.iyunbeispeed.customview.StarBar;

/**
 * Implementing Unbinder lets the owner drop these view references once it is finished with them.
 */
public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Passes the decor view so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    // Each lookup is required: it throws if the id is missing or the view has another type, and
    // the quoted text names the field in that error.
    target.myEvaluate = Utils.findRequiredViewAsType(source, R.id.my_evaluate, "field 'myEvaluate'", MyLayoutView.class);
    target.imgKnightHead = Utils.findRequiredViewAsType(source, R.id.img_knight_head, "field 'imgKnightHead'", RoundImageView.class);
    target.editEvaluateDetial = Utils.findRequiredViewAsType(source, R.id.edit_evaluate_detial, "field 'editEvaluateDetial'", EditText.class);
    target.recEvaluateImg = Utils.findRequiredViewAsType(source, R.id.rec_evaluate_img, "field 'recEvaluateImg'", RecyclerView.class);
    target.imgEvaluateTack = Utils.findRequiredViewAsType(source, R.id.img_evaluate_tack, "field 'imgEvaluateTack'", RoundImageView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.btnPutEvaluate = Utils.findRequiredViewAsType(source, R.id.btn_put_evaluate, "field 'btnPutEvaluate'", Button.class);
    target.recEvaluateTag = Utils.findRequiredViewAsType(source, R.id.rec_evaluate_tag, "field 'recEvaluateTag'", RecyclerView.class);
    target.tvStartNum = Utils.findRequiredViewAsType(source, R.id.tv_start_num, "field 'tvStartNum'", TextView.class);
    target.imgDeletPic = Utils.findRequiredViewAsType(source, R.id.img_delet_pic, "field 'imgDeletPic'", ImageView.class);
    target.tvKnightName = Utils.findRequiredViewAsType(source, R.id.tv_knight_name, "field 'tvKnightName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call stops at the check above.
    this.target = null;

    target.myEvaluate = null;
    target.imgKnightHead = null;
    target.editEvaluateDetial = null;
    target.recEvaluateImg = null;
    target.imgEvaluateTack = null;
    target.starBar = null;
    target.btnPutEvaluate = null;
    target.recEvaluateTag = null;
    target.tvStartNum = null;
    target.imgDeletPic = null;
    target.tvKnightName = null;
  }
}
