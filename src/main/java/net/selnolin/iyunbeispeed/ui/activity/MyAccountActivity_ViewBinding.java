/*
 * Looks up MyAccountActivity's title bar, balance TextView and the two RelativeLayout rows by id
 * and stores them in its package-private fields; unbind nulls them so the activity stops holding
 * the views. A missing id or a view of another class makes the constructor throw, naming the field
 * in the message.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class MyAccountActivity_ViewBinding implements Unbinder {
    private MyAccountActivity target;

    public MyAccountActivity_ViewBinding(MyAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
        this.target = target;

        target.mvMyAccount = Utils.findRequiredViewAsType(source, R.id.mv_my_account, "field 'mvMyAccount'", MyLayoutView.class);
        target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
        target.rlWatherBalance = Utils.findRequiredViewAsType(source, R.id.rl_wather_balance, "field 'rlWatherBalance'", RelativeLayout.class);
        target.rlToRechange = Utils.findRequiredViewAsType(source, R.id.rl_to_rechange, "field 'rlToRechange'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyAccountActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing, because target was nulled
        // by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mvMyAccount = null;
        target.tvAccountMoney = null;
        target.rlWatherBalance = null;
        target.rlToRechange = null;
    }
}
