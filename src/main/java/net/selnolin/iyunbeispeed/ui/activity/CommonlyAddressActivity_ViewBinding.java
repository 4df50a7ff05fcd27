/*
 * Connects CommonlyAddressActivity's view fields to the views in its layout, and later clears
 * them. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each id is looked up and cast to its field's type. unbind nulls every
 * field so the views can be released, and it may be called only once.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class CommonlyAddressActivity_ViewBinding implements Unbinder {
    private CommonlyAddressActivity target;

    public CommonlyAddressActivity_ViewBinding(CommonlyAddressActivity target) {
        // The decor view is the window's top view, so every id in the activity's content lies
        // below it.
        this(target, target.getWindow().getDecorView());
    }

    public CommonlyAddressActivity_ViewBinding(CommonlyAddressActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing from the tree or
        // the view has another type.
        target.myCommonlyAddres = Utils.findRequiredViewAsType(source, R.id.my_commonly_addres, "field 'myCommonlyAddres'", MyLayoutView.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
        target.mEditSearchCommone = Utils.findRequiredViewAsType(source, R.id.m_edit_search_commone, "field 'mEditSearchCommone'", EditText.class);
        target.mRecAddress = Utils.findRequiredViewAsType(source, R.id.m_rec_address, "field 'mRecAddress'", RecyclerView.class);
        target.mLlAddnewAddres = Utils.findRequiredViewAsType(source, R.id.m_ll_addnew_addres, "field 'mLlAddnewAddres'", LinearLayout.class);
        target.mRecSerachAddr = Utils.findRequiredViewAsType(source, R.id.m_rec_serach_addr, "field 'mRecSerachAddr'", RecyclerView.class);
        target.mSmartrefresh = Utils.findRequiredViewAsType(source, R.id.m_smartrefresh, "field 'mSmartrefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CommonlyAddressActivity target = this.target;
        // A second call throws, since the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myCommonlyAddres = null;
        target.imgSearch = null;
        target.mEditSearchCommone = null;
        target.mRecAddress = null;
        target.mLlAddnewAddres = null;
        target.mRecSerachAddr = null;
        target.mSmartrefresh = null;
    }
}
