/*
 * Collects invoice details (a company name, a code and an amount) and submits them through
 * GetInvoicePresenter. The confirm button checks that the name is filled and that the amount
 * parses as a number above zero. It then sends the stored site_id with the trimmed inputs through
 * invoiceAdd. The presenter answers through getSuccess, which confirms and closes the screen, or
 * through onMsgError, which shows the message.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.presenter.GetInvoicePresenter;
import net.selnolin.iyunbeispeed.ui.utils.SPUtils;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.GetInvoiceView;

public class GetInvoiceActivity extends BaseActivity<GetInvoiceView, GetInvoicePresenter> implements GetInvoiceView {

    @BindView(R.id.mv_my_account)
    MyLayoutView mvMyAccount;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.m_btn_ok)
    Button mBtnOk;

    @Override
    protected GetInvoicePresenter createPresenter() {
        return new GetInvoicePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The left image of the title view closes the screen.
        mvMyAccount.setLeftImgClick(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes a name made only of spaces count as empty.
                if (TextUtils.isEmpty(editName.getText().toString().trim())){
                    Toast.makeText(GetInvoiceActivity.this,"请输入公司名字",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(editMoney.getText().toString().trim())){
                    Toast.makeText(GetInvoiceActivity.this,"请输入金额",Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    try {
                        // "12.5" passes; "0" and "-3" fail the check below; "abc" throws
                        // NumberFormatException and reaches the catch. Each failure shows the same
                        // prompt and stops the submission.
                        float money=Float.parseFloat(editMoney.getText().toString().trim());
                        if (money<=0){
                            Toast.makeText(GetInvoiceActivity.this,"请输入正确的金额",Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }catch (Exception e){
                        Toast.makeText(GetInvoiceActivity.this,"请输入正确的金额",Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                // Falls back to an empty string when no site_id has been stored.
                String site_id = (String) SPUtils.get(getApplicationContext(), "site_id", "");
                TokenMap<String, Object> params = new TokenMap<>();
                params.put("site_id", site_id);
                params.put("invoice_title", editName.getText().toString().trim());
                // The code field is never validated, so it may be sent empty.
                params.put("invoice_number", editCode.getText().toString().trim());
                // The amount goes out as the trimmed text, not as the parsed float.
                params.put("invoice_money", editMoney.getText().toString().trim());
                mPresenter.invoiceAdd(params);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_invoice;
    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    @Override
    public void onMsgError(String error) {
        T.showShort(getApplicationContext(), error);
    }

    @Override
    public void getSuccess(BalanceBean balanceBean) {
        // The returned BalanceBean is not read; success only shows a toast and closes the screen.
        Toast.makeText(GetInvoiceActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
        finish();
    }
}
