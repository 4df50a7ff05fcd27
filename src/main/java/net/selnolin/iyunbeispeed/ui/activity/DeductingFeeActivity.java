/*
 * Shows whether fee deduction is on and lets the user switch it. initData requests the current
 * setting, and onSuccessDeducte sets the switch image and isSet from it. Tapping the switch sends
 * the opposite value, and onSuccessSetDeducte then fetches the setting again. The image changes
 * only once the server reports the new state.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.DeductedBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.presenter.DeductingFeePresenter;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.DeductingView;

public class DeductingFeeActivity extends BaseActivity<DeductingView, DeductingFeePresenter> implements DeductingView {
    @BindView(R.id.mv_deducting_fee)
    MyLayoutView mvDeductingFee;
    @BindView(R.id.tv_text_deducting)
    TextView tvTextDeducting;
    @BindView(R.id.img_moren)
    ImageView imgMoren;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_dkxy)
    TextView tvDkxy;
    @BindView(R.id.img_deductiong)
    ImageView imgDeductiong;
    /**
     * Last state the server reported: true when deducted is not 0. It starts false, so a tap
     * before the first reply sends "1".
     */
    private boolean isSet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deducting_fee;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected DeductingFeePresenter createPresenter() {
        return new DeductingFeePresenter();
    }

    @Override
    protected void initData() {
        final TokenMap<String, Object> map = new TokenMap<>();
        mPresenter.deductingFee(map);                        //获取 抵扣金额信息
        //抵扣金额开关
        imgDeductiong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TokenMap<String, Object> params = new TokenMap<>();
                // Sends the opposite of the shown state: on sends "0", off sends "1".
                if (isSet) {
                    params.put("deducted", "0");
                } else {
                    params.put("deducted", "1");
                }
                mPresenter.setDeductingFee(params);
            }
        });
        //返回按钮	左边
        mvDeductingFee.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onMsgError(String str) {

    }

    @Override
    public void onSuccessDeducte(DeductedBean newDeductedBean) {
        // Only 0 means off; any other value counts as on.
        if (newDeductedBean.getDeducted() == 0) {
            imgDeductiong.setBackgroundResource(R.mipmap.gb);
            isSet = false;
        } else {
            imgDeductiong.setBackgroundResource(R.mipmap.dk);
            isSet = true;
        }
    }

    @Override
    public void onSuccessSetDeducte() {
        // Fetches the setting again instead of flipping isSet locally, so the screen shows what
        // the server stored.
        final TokenMap<String, Object> map = new TokenMap<>();
        mPresenter.deductingFee(map);                        //获取 抵扣金额信息
    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }
}
