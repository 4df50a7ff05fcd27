/*
 * Wires the views of OrderDetialActivity: two status TextViews, the rlToMapTrack row, the fh and
 * sh address blocks, the knight's photo, name and phone, a run of paired detail TextViews, voice
 * and image remark views, and the action areas. Every view is found by id in the constructor, and
 * unbind nulls the same fields in matching order, so both lists must be edited together when a
 * view is added or removed. All lookups are required, so one absent id stops the whole binding
 * with an exception.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.customview.RoundImageView;

public class OrderDetialActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; afterwards its null value is the only
     * marker that the views were released.
     */
    private OrderDetialActivity target;

    public OrderDetialActivity_ViewBinding(OrderDetialActivity target) {
        // The whole window is searched, so this must run after the activity's layout is in place.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetialActivity_ViewBinding(OrderDetialActivity target, View source) {
        // Stored first so unbind can later reach the same activity.
        this.target = target;

        target.mvOrderDetial = Utils.findRequiredViewAsType(source, R.id.mv_order_detial, "field 'mvOrderDetial'", MyLayoutView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderStatusDetial = Utils.findRequiredViewAsType(source, R.id.tv_order_status_detial, "field 'tvOrderStatusDetial'", TextView.class);
        // Bound as a RelativeLayout; if the layout element becomes another layout class, the type
        // check throws at bind time.
        target.rlToMapTrack = Utils.findRequiredViewAsType(source, R.id.rl_to_map_track, "field 'rlToMapTrack'", RelativeLayout.class);
        target.imgFa = Utils.findRequiredViewAsType(source, R.id.img_fa, "field 'imgFa'", ImageView.class);
        // The fh pair here and the sh pair further down mirror each other, each next to an
        // ImageView (imgFa, imgShou); keep ids and types in step when editing one side.
        target.tvFhAddress = Utils.findRequiredViewAsType(source, R.id.tv_fh_address, "field 'tvFhAddress'", TextView.class);
        target.tvFhNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_fh_name_phone, "field 'tvFhNamePhone'", TextView.class);
        target.imgShou = Utils.findRequiredViewAsType(source, R.id.img_shou, "field 'imgShou'", ImageView.class);
        // Bound with findRequiredView, not the typed variant, so the field stays a plain View and
        // m_view_bg may be any view class without a cast failure.
        target.mViewBg = Utils.findRequiredView(source, R.id.m_view_bg, "field 'mViewBg'");
        // Has a counterpart trio near the end for the remark block: mViewBgRemk, mVoiceAnimRm and
        // tvVoiceTimeRemk match mViewBg, mVoiceAnim and tvVoiceTime.
        target.mVoiceAnim = Utils.findRequiredViewAsType(source, R.id.m_voice_anim, "field 'mVoiceAnim'", ImageView.class);
        target.tvShAddress = Utils.findRequiredViewAsType(source, R.id.tv_sh_address, "field 'tvShAddress'", TextView.class);
        target.tvShNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_sh_name_phone, "field 'tvShNamePhone'", TextView.class);
        // Requires the custom RoundImageView; a plain ImageView under this id would make the
        // lookup throw.
        target.imgKnight = Utils.findRequiredViewAsType(source, R.id.img_knight, "field 'imgKnight'", RoundImageView.class);
        target.tvKnightName = Utils.findRequiredViewAsType(source, R.id.tv_knight_name, "field 'tvKnightName'", TextView.class);
        target.tvKnightPhone = Utils.findRequiredViewAsType(source, R.id.tv_knight_phone, "field 'tvKnightPhone'", TextView.class);
        // From here each plain-named TextView (goodsType, payStyle, sendTime, orderId, creadTime,
        // orderStyle, amountMoney, remakeMsg) is paired with a tv-prefixed one; the ids differ
        // only by that prefix, so mixing them up still compiles but puts text in the wrong view.
        target.goodsType = Utils.findRequiredViewAsType(source, R.id.goods_type, "field 'goodsType'", TextView.class);
        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
        target.payStyle = Utils.findRequiredViewAsType(source, R.id.pay_style, "field 'payStyle'", TextView.class);
        target.tvPayStyle = Utils.findRequiredViewAsType(source, R.id.tv_pay_style, "field 'tvPayStyle'", TextView.class);
        target.sendTime = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'sendTime'", TextView.class);
        target.tvSendtime = Utils.findRequiredViewAsType(source, R.id.tv_sendtime, "field 'tvSendtime'", TextView.class);
        target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.creadTime = Utils.findRequiredViewAsType(source, R.id.cread_time, "field 'creadTime'", TextView.class);
        target.tvCreadTime = Utils.findRequiredViewAsType(source, R.id.tv_cread_time, "field 'tvCreadTime'", TextView.class);
        target.orderStyle = Utils.findRequiredViewAsType(source, R.id.order_style, "field 'orderStyle'", TextView.class);
        target.tvOrderStyle = Utils.findRequiredViewAsType(source, R.id.tv_order_style, "field 'tvOrderStyle'", TextView.class);
        target.amountMoney = Utils.findRequiredViewAsType(source, R.id.amount_money, "field 'amountMoney'", TextView.class);
        target.tvAmountMoney = Utils.findRequiredViewAsType(source, R.id.tv_amount_money, "field 'tvAmountMoney'", TextView.class);
        // Has no plain-named partner, unlike the pairs around it.
        target.tvChargeStandard = Utils.findRequiredViewAsType(source, R.id.tv_charge_standard, "field 'tvChargeStandard'", TextView.class);
        target.remakeMsg = Utils.findRequiredViewAsType(source, R.id.remake_msg, "field 'remakeMsg'", TextView.class);
        target.tvRemakeMsg = Utils.findRequiredViewAsType(source, R.id.tv_remake_msg, "field 'tvRemakeMsg'", TextView.class);
        // The three LinearLayouts bound here (mLlToEvaluate, mLlToPay, llCallKnoght) all use the
        // typed check, so changing one to another layout class needs the field type changed too.
        target.mLlToEvaluate = Utils.findRequiredViewAsType(source, R.id.m_ll_to_evaluate, "field 'mLlToEvaluate'", LinearLayout.class);
        target.mLlToPay = Utils.findRequiredViewAsType(source, R.id.m_ll_to_pay, "field 'mLlToPay'", LinearLayout.class);
        target.llCallKnoght = Utils.findRequiredViewAsType(source, R.id.ll_call_knoght, "field 'llCallKnoght'", LinearLayout.class);
        target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
        target.tvKnightFnishDetial = Utils.findRequiredViewAsType(source, R.id.tv_knight_fnish_detial, "field 'tvKnightFnishDetial'", TextView.class);
        target.rlKnightMsg = Utils.findRequiredViewAsType(source, R.id.rl_knight_msg, "field 'rlKnightMsg'", RelativeLayout.class);
        // Untyped lookup, like mViewBg.
        target.mViewBgRemk = Utils.findRequiredView(source, R.id.m_view_bg_remk, "field 'mViewBgRemk'");
        target.mVoiceAnimRm = Utils.findRequiredViewAsType(source, R.id.m_voice_anim_rm, "field 'mVoiceAnimRm'", ImageView.class);
        target.tvVoiceTimeRemk = Utils.findRequiredViewAsType(source, R.id.tv_voice_time_remk, "field 'tvVoiceTimeRemk'", TextView.class);
        target.rlRemkeVoice = Utils.findRequiredViewAsType(source, R.id.rl_remke_voice, "field 'rlRemkeVoice'", RelativeLayout.class);
        // Only found here; neither its layout manager nor its adapter is set by this class.
        target.rcRemakeImg = Utils.findRequiredViewAsType(source, R.id.rc_remake_img, "field 'rcRemakeImg'", RecyclerView.class);
        target.tvCancleOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancle_order, "field 'tvCancleOrder'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetialActivity target = this.target;
        // A second call throws here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected even if the activity object lives on;
        // activity code that reads these fields after unbind will get null.
        target.mvOrderDetial = null;
        target.tvOrderStatus = null;
        target.tvOrderStatusDetial = null;
        target.rlToMapTrack = null;
        target.imgFa = null;
        target.tvFhAddress = null;
        target.tvFhNamePhone = null;
        target.imgShou = null;
        target.mViewBg = null;
        target.mVoiceAnim = null;
        target.tvShAddress = null;
        target.tvShNamePhone = null;
        target.imgKnight = null;
        target.tvKnightName = null;
        target.tvKnightPhone = null;
        target.goodsType = null;
        target.tvGoodsType = null;
        target.payStyle = null;
        target.tvPayStyle = null;
        target.sendTime = null;
        target.tvSendtime = null;
        target.orderId = null;
        target.tvOrderId = null;
        target.creadTime = null;
        target.tvCreadTime = null;
        target.orderStyle = null;
        target.tvOrderStyle = null;
        target.amountMoney = null;
        target.tvAmountMoney = null;
        target.tvChargeStandard = null;
        target.remakeMsg = null;
        target.tvRemakeMsg = null;
        target.mLlToEvaluate = null;
        target.mLlToPay = null;
        target.llCallKnoght = null;
        target.tvVoiceTime = null;
        target.tvKnightFnishDetial = null;
        target.rlKnightMsg = null;
        target.mViewBgRemk = null;
        target.mVoiceAnimRm = null;
        target.tvVoiceTimeRemk = null;
        target.rlRemkeVoice = null;
        target.rcRemakeImg = null;
        target.tvCancleOrder = null;
    }
}
