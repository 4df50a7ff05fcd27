/*
 * Assigns the five annotated view fields of ReceiveAddresActivity from its layout, and sets them
 * back to null on unbind.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class ReceiveAddresActivity_ViewBinding implements Unbinder {
  private ReceiveAddresActivity target;

  /**
   * Looks the views up from the window's decor view, so the activity's content view must already
   * be set when this runs.
   */
  public ReceiveAddresActivity_ViewBinding(ReceiveAddresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveAddresActivity_ViewBinding(ReceiveAddresActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view has a different type; the quoted text
    // names the field in that error.
    target.myReceicveAddres = Utils.findRequiredViewAsType(source, R.id.my_receicve_addres, "field 'myReceicveAddres'", MyLayoutView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.mEditReceiveSearchCommone = Utils.findRequiredViewAsType(source, R.id.m_edit_receive_search_commone, "field 'mEditReceiveSearchCommone'", EditText.class);
    target.mRecReceiveAddress = Utils.findRequiredViewAsType(source, R.id.m_rec_receive_address, "field 'mRecReceiveAddress'", RecyclerView.class);
    target.mRecReceiceSearchAddres = Utils.findRequiredViewAsType(source, R.id.m_rec_receice_search_addres, "field 'mRecReceiceSearchAddres'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReceiveAddresActivity target = this.target;
    // target is cleared after the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myReceicveAddres = null;
    target.imgSearch = null;
    target.mEditReceiveSearchCommone = null;
    target.mRecReceiveAddress = null;
    target.mRecReceiceSearchAddres = null;
  }
}
