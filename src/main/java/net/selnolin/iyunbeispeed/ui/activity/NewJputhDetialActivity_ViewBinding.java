/*
 * Attaches the title TextView, a MyLayoutView header and the WebView of NewJputhDetialActivity to
 * its fields by id, and nulls them on unbind so the activity drops its view references. The
 * lookups throw if any id is missing or of the wrong class, and unbind works once only.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class NewJputhDetialActivity_ViewBinding implements Unbinder {
    private NewJputhDetialActivity target;

    public NewJputhDetialActivity_ViewBinding(NewJputhDetialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewJputhDetialActivity_ViewBinding(NewJputhDetialActivity target, View source) {
        this.target = target;

        target.tvTilte = Utils.findRequiredViewAsType(source, R.id.tv_tilte, "field 'tvTilte'", TextView.class);
        target.mvMapSendInstructions = Utils.findRequiredViewAsType(source, R.id.mv_map_send_instructions, "field 'mvMapSendInstructions'", MyLayoutView.class);
        // The WebView is only referenced here; setting the field to null on unbind does not
        // destroy it.
        target.wbDetial = Utils.findRequiredViewAsType(source, R.id.wb_detial, "field 'wbDetial'", WebView.class);
    }

    @Override
    public void unbind() {
        NewJputhDetialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTilte = null;
        target.mvMapSendInstructions = null;
        target.wbDetial = null;
    }
}
