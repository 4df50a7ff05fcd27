/*
 * Binds and releases the view fields of DeductingFeeActivity. Either constructor fills all six
 * fields from a root view, which is the decor view by default. unbind sets them back to null,
 * once.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class DeductingFeeActivity_ViewBinding implements Unbinder {
    private DeductingFeeActivity target;

    public DeductingFeeActivity_ViewBinding(DeductingFeeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeductingFeeActivity_ViewBinding(DeductingFeeActivity target, View source) {
        this.target = target;

        // Every id is required: a missing view, or one of another type, stops binding with an
        // error naming the field.
        target.mvDeductingFee = Utils.findRequiredViewAsType(source, R.id.mv_deducting_fee, "field 'mvDeductingFee'", MyLayoutView.class);
        target.tvTextDeducting = Utils.findRequiredViewAsType(source, R.id.tv_text_deducting, "field 'tvTextDeducting'", TextView.class);
        target.imgMoren = Utils.findRequiredViewAsType(source, R.id.img_moren, "field 'imgMoren'", ImageView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
        target.tvDkxy = Utils.findRequiredViewAsType(source, R.id.tv_dkxy, "field 'tvDkxy'", TextView.class);
        target.imgDeductiong = Utils.findRequiredViewAsType(source, R.id.img_deductiong, "field 'imgDeductiong'", ImageView.class);
    }

    @Override
    public void unbind() {
        DeductingFeeActivity target = this.target;
        // Guards against a second unbind, since after the first one target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mvDeductingFee = null;
        target.tvTextDeducting = null;
        target.imgMoren = null;
        target.tvRead = null;
        target.tvDkxy = null;
        target.imgDeductiong = null;
    }
}
