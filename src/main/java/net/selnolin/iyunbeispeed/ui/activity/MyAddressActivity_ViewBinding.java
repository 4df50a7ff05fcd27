/*
 * Finds MyAddressActivity's five views by id (the title bar, an ImageView, a TextView and a
 * RelativeLayout row, and the address RecyclerView), assigns them to its fields, and releases them
 * on unbind. Each lookup throws if the id is missing from the searched view tree or resolves to
 * another class.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class MyAddressActivity_ViewBinding implements Unbinder {
    private MyAddressActivity target;

    public MyAddressActivity_ViewBinding(MyAddressActivity target) {
        // Using the decor view means the activity's layout must already be set when this runs, or
        // every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public MyAddressActivity_ViewBinding(MyAddressActivity target, View source) {
        this.target = target;

        target.myAddress = Utils.findRequiredViewAsType(source, R.id.my_address, "field 'myAddress'", MyLayoutView.class);
        target.imgQbdz = Utils.findRequiredViewAsType(source, R.id.img_qbdz, "field 'imgQbdz'", ImageView.class);
        target.tvAllAddres = Utils.findRequiredViewAsType(source, R.id.tv_all_addres, "field 'tvAllAddres'", TextView.class);
        target.rlAllAddress = Utils.findRequiredViewAsType(source, R.id.rl_all_address, "field 'rlAllAddress'", RelativeLayout.class);
        target.recAddres = Utils.findRequiredViewAsType(source, R.id.rec_addres, "field 'recAddres'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any repeated call is stopped by the check above.
        this.target = null;

        target.myAddress = null;
        target.imgQbdz = null;
        target.tvAllAddres = null;
        target.rlAllAddress = null;
        target.recAddres = null;
    }
}
