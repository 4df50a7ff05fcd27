/*
 * Butter Knife binding that looks up SendInstructionsActivity's header view, web view and title
 * text view by id and stores them in the activity's fields, then nulls them again on unbind. The
 * one-argument constructor searches the activity window's decor view, so the content view must be
 * set first. Every lookup is required, so a missing id or a view of the wrong type throws while
 * binding.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class SendInstructionsActivity_ViewBinding implements Unbinder {
  private SendInstructionsActivity target;

  public SendInstructionsActivity_ViewBinding(SendInstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendInstructionsActivity_ViewBinding(SendInstructionsActivity target, View source) {
    this.target = target;

    target.mvMapSendInstructions = Utils.findRequiredViewAsType(source, R.id.mv_map_send_instructions, "field 'mvMapSendInstructions'", MyLayoutView.class);
    target.wbSendInstructions = Utils.findRequiredViewAsType(source, R.id.wb_send_instructions, "field 'wbSendInstructions'", WebView.class);
    target.tvTilte = Utils.findRequiredViewAsType(source, R.id.tv_tilte, "field 'tvTilte'", TextView.class);
  }

  @Override
  public void unbind() {
    SendInstructionsActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvMapSendInstructions = null;
    target.wbSendInstructions = null;
    target.tvTilte = null;
  }
}
