/*
 * Binds the four views MemberCouponActivity needs (its title bar, coupon RecyclerView,
 * SmartRefreshLayout wrapper and a LinearLayout) by id into the activity's fields, and clears them
 * again on unbind. Each lookup throws if the id is absent from the searched tree or resolves to
 * another class, so binding must run after the layout is in place. Unbind may be called only once.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class MemberCouponActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; its null state is what marks the
     * binding as spent.
     */
    private MemberCouponActivity target;

    public MemberCouponActivity_ViewBinding(MemberCouponActivity target) {
        // Searching from the decor view covers the whole window content, not just one sub-tree.
        this(target, target.getWindow().getDecorView());
    }

    public MemberCouponActivity_ViewBinding(MemberCouponActivity target, View source) {
        this.target = target;

        target.myLaytTitle = Utils.findRequiredViewAsType(source, R.id.my_layt_title, "field 'myLaytTitle'", MyLayoutView.class);
        target.mRecCoupon = Utils.findRequiredViewAsType(source, R.id.m_rec_coupon, "field 'mRecCoupon'", RecyclerView.class);
        target.smartRefreshCoupon = Utils.findRequiredViewAsType(source, R.id.smart_refresh_coupon, "field 'smartRefreshCoupon'", SmartRefreshLayout.class);
        target.mLlDhCoupon = Utils.findRequiredViewAsType(source, R.id.m_ll_dh_coupon, "field 'mLlDhCoupon'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MemberCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myLaytTitle = null;
        target.mRecCoupon = null;
        target.smartRefreshCoupon = null;
        target.mLlDhCoupon = null;
    }
}
