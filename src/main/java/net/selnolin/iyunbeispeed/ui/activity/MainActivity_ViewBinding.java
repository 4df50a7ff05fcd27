/*
 * Fills MainActivity's view fields from a source view in one pass and clears them again in
 * unbind(). The constructor looks up each required id and casts it to the field's declared type. A
 * layout that lacks any of these ids, or holds one under another class, stops binding with an
 * exception at that line. No listeners are attached here, so the activity must install its own
 * click handling after binding, and unbind() only has fields to reset. unbind() may run once; the
 * target reference doubles as the already-unbound flag.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MenuItmeView;
import net.selnolin.iyunbeispeed.customview.RoundImageView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); its null state marks the bindings as cleared.
     */
    private MainActivity target;

    /**
     * Uses the window's decor view as the lookup root, which finds the views only after the
     * activity's content view is in place.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each line is an independent lookup with no dependency on the others, so adding a view means
     * one line here plus a matching null assignment in unbind().
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // imgUser must be the project's RoundImageView, not a plain ImageView; a class mismatch is
        // reported with the quoted field description.
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", RoundImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.m_tv_user_name, "field 'mTvUserName'", TextView.class);
        target.imgTel = Utils.findRequiredViewAsType(source, R.id.img_tel, "field 'imgTel'", ImageView.class);
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.m_tv_user_phone, "field 'mTvUserPhone'", TextView.class);
        target.llCashCoupon = Utils.findRequiredViewAsType(source, R.id.ll_cash_coupon, "field 'llCashCoupon'", LinearLayout.class);
        target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
        target.llRechange = Utils.findRequiredViewAsType(source, R.id.ll_rechange, "field 'llRechange'", LinearLayout.class);
        target.mTvAddresName = Utils.findRequiredViewAsType(source, R.id.m_tv_addres_name, "field 'mTvAddresName'", TextView.class);
        target.mTvAddresDetial = Utils.findRequiredViewAsType(source, R.id.m_tv_addres_detial, "field 'mTvAddresDetial'", TextView.class);
        target.llAddresCall = Utils.findRequiredViewAsType(source, R.id.ll_addres_call, "field 'llAddresCall'", LinearLayout.class);
        target.llCallSet = Utils.findRequiredViewAsType(source, R.id.ll_call_set, "field 'llCallSet'", LinearLayout.class);
        target.mTvStartFee = Utils.findRequiredViewAsType(source, R.id.m_tv_start_fee, "field 'mTvStartFee'", TextView.class);
        target.mNeedPayMoney = Utils.findRequiredViewAsType(source, R.id.m_need_pay_money, "field 'mNeedPayMoney'", TextView.class);
        // btnCommonUsed and mBtnCallMain are typed as Button, so the layout must declare a Button
        // or a subclass at these ids.
        target.btnCommonUsed = Utils.findRequiredViewAsType(source, R.id.btn_common_used, "field 'btnCommonUsed'", Button.class);
        target.mImgOrder = Utils.findRequiredViewAsType(source, R.id.m_img_order, "field 'mImgOrder'", ImageView.class);
        target.mLlEditSendAddres = Utils.findRequiredViewAsType(source, R.id.m_ll_edit_send_addres, "field 'mLlEditSendAddres'", LinearLayout.class);
        target.mBtnCallMain = Utils.findRequiredViewAsType(source, R.id.m_btn_call_main, "field 'mBtnCallMain'", Button.class);
        target.mTvPayStandard = Utils.findRequiredViewAsType(source, R.id.m_tv_pay_standard, "field 'mTvPayStandard'", TextView.class);
        target.mImgLxkf = Utils.findRequiredViewAsType(source, R.id.m_img_lxkf, "field 'mImgLxkf'", ImageView.class);
        // Field and id share the spelling distacne; renaming one without the other breaks the
        // lookup.
        target.mTvDistacne = Utils.findRequiredViewAsType(source, R.id.m_tv_distacne, "field 'mTvDistacne'", TextView.class);
        target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.m_tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
        target.mCashMoney = Utils.findRequiredViewAsType(source, R.id.m_cash_money, "field 'mCashMoney'", TextView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.m_tv_change, "field 'mTvChange'", TextView.class);
        target.tvSendtime = Utils.findRequiredViewAsType(source, R.id.tv_sendtime, "field 'tvSendtime'", TextView.class);
        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
        target.tvGoodsCoupon = Utils.findRequiredViewAsType(source, R.id.tv_goods_coupon, "field 'tvGoodsCoupon'", TextView.class);
        target.tvGoodsRemake = Utils.findRequiredViewAsType(source, R.id.tv_goods_remake, "field 'tvGoodsRemake'", TextView.class);
        target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
        target.mImgTimeRight = Utils.findRequiredViewAsType(source, R.id.m_img_time_right, "field 'mImgTimeRight'", ImageView.class);
        target.mImgGoodsRight = Utils.findRequiredViewAsType(source, R.id.m_img_goods_right, "field 'mImgGoodsRight'", ImageView.class);
        target.mImgCouponRight = Utils.findRequiredViewAsType(source, R.id.m_img_coupon_right, "field 'mImgCouponRight'", ImageView.class);
        // viewLine uses the untyped lookup, so any View class satisfies it and no cast check
        // happens.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.mImgMarkRight = Utils.findRequiredViewAsType(source, R.id.m_img_mark_right, "field 'mImgMarkRight'", ImageView.class);
        // The mySendTime to myCode entries must be RelativeLayout in the layout; a LinearLayout
        // there would fail the cast check.
        target.mySendTime = Utils.findRequiredViewAsType(source, R.id.my_send_time, "field 'mySendTime'", RelativeLayout.class);
        target.myGoods = Utils.findRequiredViewAsType(source, R.id.my_goods, "field 'myGoods'", RelativeLayout.class);
        target.myDiscount = Utils.findRequiredViewAsType(source, R.id.my_discount, "field 'myDiscount'", RelativeLayout.class);
        target.myRemake = Utils.findRequiredViewAsType(source, R.id.my_remake, "field 'myRemake'", RelativeLayout.class);
        target.myCode = Utils.findRequiredViewAsType(source, R.id.my_code, "field 'myCode'", RelativeLayout.class);
        target.imgMyself = Utils.findRequiredViewAsType(source, R.id.img_myself, "field 'imgMyself'", ImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // The entries from mMvOrderManager to mMvLogout, and mMvYunbi further down, are all the
        // project's MenuItmeView; a different class at any of these ids stops binding.
        target.mMvOrderManager = Utils.findRequiredViewAsType(source, R.id.m_mv_order_manager, "field 'mMvOrderManager'", MenuItmeView.class);
        target.mMvCenterSetDeductions = Utils.findRequiredViewAsType(source, R.id.m_mv_center_set_deductions, "field 'mMvCenterSetDeductions'", MenuItmeView.class);
        target.mMvCenterPssm = Utils.findRequiredViewAsType(source, R.id.m_mv_center_pssm, "field 'mMvCenterPssm'", MenuItmeView.class);
        target.mMvSyfp = Utils.findRequiredViewAsType(source, R.id.m_mv_syfp, "field 'mMvSyfp'", MenuItmeView.class);
        target.mMvTjsj = Utils.findRequiredViewAsType(source, R.id.m_mv_tjsj, "field 'mMvTjsj'", MenuItmeView.class);
        target.mMvTjqs = Utils.findRequiredViewAsType(source, R.id.m_mv_tjqs, "field 'mMvTjqs'", MenuItmeView.class);
        target.mMvSfgz = Utils.findRequiredViewAsType(source, R.id.m_mv_sfgz, "field 'mMvSfgz'", MenuItmeView.class);
        target.mMvAbout = Utils.findRequiredViewAsType(source, R.id.m_mv_about, "field 'mMvAbout'", MenuItmeView.class);
        target.mMvSafe = Utils.findRequiredViewAsType(source, R.id.m_mv_safe, "field 'mMvSafe'", MenuItmeView.class);
        target.mMvLogout = Utils.findRequiredViewAsType(source, R.id.m_mv_logout, "field 'mMvLogout'", MenuItmeView.class);
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
        // drLayout is the support-library DrawerLayout, so the layout must use that exact class
        // for the cast to pass.
        target.drLayout = Utils.findRequiredViewAsType(source, R.id.dr_layout, "field 'drLayout'", DrawerLayout.class);
        target.rlPepleMessage = Utils.findRequiredViewAsType(source, R.id.rl_peple_message, "field 'rlPepleMessage'", RelativeLayout.class);
        // From here most field names use underscores, and several differ from their layout ids, so
        // the id in each line, not the field name, is what the layout must contain.
        target.llyt_address_same_way = Utils.findRequiredViewAsType(source, R.id.llyt_address_same_way, "field 'llyt_address_same_way'", LinearLayout.class);
        target.btn_same_way = Utils.findRequiredViewAsType(source, R.id.btn_same_way, "field 'btn_same_way'", Button.class);
        // img_urgent_right is looked up under m_img_urgent_right; renaming either side means
        // updating this line.
        target.img_urgent_right = Utils.findRequiredViewAsType(source, R.id.m_img_urgent_right, "field 'img_urgent_right'", ImageView.class);
        target.mMvYunbi = Utils.findRequiredViewAsType(source, R.id.m_mv_yunbi, "field 'mMvYunbi'", MenuItmeView.class);
        target.tv_transport = Utils.findRequiredViewAsType(source, R.id.tv_transport, "field 'tv_transport'", TextView.class);
        target.tvGoodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tvGoodsCode'", TextView.class);
        target.my_transport_type = Utils.findRequiredViewAsType(source, R.id.my_transport_type, "field 'my_transport_type'", RelativeLayout.class);
        target.my_xiaofei = Utils.findRequiredViewAsType(source, R.id.my_xiaofei, "field 'my_xiaofei'", RelativeLayout.class);
        // tv_xiaofei reads tv_goods_xiaofei, and tv_baojia below reads tv_goods_baojia, so the
        // field names are not the ids.
        target.tv_xiaofei = Utils.findRequiredViewAsType(source, R.id.tv_goods_xiaofei, "field 'tv_xiaofei'", TextView.class);
        target.my_zhongliang = Utils.findRequiredViewAsType(source, R.id.my_zhongliang, "field 'my_zhongliang'", RelativeLayout.class);
        // The id is spelled zhonglaing while the field says zhongliang; the layout must keep the
        // id exactly as written here.
        target.tv_zhongliang = Utils.findRequiredViewAsType(source, R.id.tv_goods_zhonglaing, "field 'tv_zhongliang'", TextView.class);
        target.my_baojia = Utils.findRequiredViewAsType(source, R.id.my_baojia, "field 'my_baojia'", RelativeLayout.class);
        target.tv_baojia = Utils.findRequiredViewAsType(source, R.id.tv_goods_baojia, "field 'tv_baojia'", TextView.class);
        // tv_assign is typed as EditText despite its prefix, so the layout must hold an EditText
        // or a subclass at this id.
        target.tv_assign = Utils.findRequiredViewAsType(source, R.id.tv_assign, "field 'tv_assign'", EditText.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here only the local copy is used, so this binding object no longer references the
        // activity.
        this.target = null;

        // Resets each field the constructor set, in the same order, so the activity stops pointing
        // at views of a discarded hierarchy; any field added to the constructor needs a line here
        // too.
        target.imgUser = null;
        target.mTvUserName = null;
        target.imgTel = null;
        target.mTvUserPhone = null;
        target.llCashCoupon = null;
        target.llBalance = null;
        target.llRechange = null;
        target.mTvAddresName = null;
        target.mTvAddresDetial = null;
        target.llAddresCall = null;
        target.llCallSet = null;
        target.mTvStartFee = null;
        target.mNeedPayMoney = null;
        target.btnCommonUsed = null;
        target.mImgOrder = null;
        target.mLlEditSendAddres = null;
        target.mBtnCallMain = null;
        target.mTvPayStandard = null;
        target.mImgLxkf = null;
        target.mTvDistacne = null;
        target.mTvCouponNum = null;
        target.mCashMoney = null;
        target.mTvChange = null;
        target.tvSendtime = null;
        target.tvGoodsType = null;
        target.tvGoodsCoupon = null;
        target.tvGoodsRemake = null;
        target.imgSend = null;
        target.mImgTimeRight = null;
        target.mImgGoodsRight = null;
        target.mImgCouponRight = null;
        target.viewLine = null;
        target.mImgMarkRight = null;
        target.mySendTime = null;
        target.myGoods = null;
        target.myDiscount = null;
        target.myRemake = null;
        target.myCode = null;
        target.imgMyself = null;
        target.llContent = null;
        target.mMvOrderManager = null;
        target.mMvCenterSetDeductions = null;
        target.mMvCenterPssm = null;
        target.mMvSyfp = null;
        target.mMvTjsj = null;
        target.mMvTjqs = null;
        target.mMvSfgz = null;
        target.mMvAbout = null;
        target.mMvSafe = null;
        target.mMvLogout = null;
        target.llMenu = null;
        target.drLayout = null;
        target.rlPepleMessage = null;
        target.llyt_address_same_way = null;
        target.btn_same_way = null;
        target.img_urgent_right = null;
        target.mMvYunbi = null;
        target.tv_transport = null;
        target.tvGoodsCode = null;
        target.my_transport_type = null;
        target.my_xiaofei = null;
        target.tv_xiaofei = null;
        target.my_zhongliang = null;
        target.tv_zhongliang = null;
        target.my_baojia = null;
        target.tv_baojia = null;
        // After this, each bound field is null, so activity code touching these views after
        // unbind() gets a NullPointerException.
        target.tv_assign = null;
    }
}
