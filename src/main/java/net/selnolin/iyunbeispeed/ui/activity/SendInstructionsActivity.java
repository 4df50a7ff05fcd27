/*
 * Shows a fixed web page in a WebView, picking the title and address from the Intent extra
 * "webtype". Codes "1" to "5" each map to a page, and code "3" adds the saved member_id and token
 * to the query string. Any other code sets no title and loads nothing. The left image in the title
 * bar closes the screen, and onDestroy releases the WebView.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.utils.SPUtils;

/**
 * 发送说明页面
 *
 */
public class SendInstructionsActivity extends BaseActivity {
    TextView tvTilte;
    MyLayoutView mvMapSendInstructions;
    WebView wbSendInstructions;
    private String type;


    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Returns no presenter, since the page only loads fixed addresses and never calls a presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_instructions;
    }

    @Override
    protected void initData() {
        // Callers must pass "webtype"; RegistActivity passes "4" for the registration agreement.
        type = getIntent().getStringExtra("webtype");
        WebSettings webSettings = wbSendInstructions.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        wbSendInstructions.setWebViewClient(new WebViewClient());
        wbSendInstructions.setWebChromeClient(new WebChromeClient());
        if (type.equals("1")) {
            tvTilte.setText(getResources().getString(R.string.sendInstructions));
            wbSendInstructions.loadUrl("https://www.speed-app.example/static/app/web/send-explain-ybsd.html");
        } else if (type.equals("2")) {
            tvTilte.setText(getResources().getString(R.string.about));
            wbSendInstructions.loadUrl("https://www.speed-app.example/api/xieyilist");
        } else if (type.equals("3")) {
            tvTilte.setText(getResources().getString(R.string.help));
            // Both values fall back to empty strings when nothing is saved, so the address is
            // always built but carries empty credentials.
            String member_id = (String) SPUtils.get(getApplicationContext(), "member_id", "");
            String token = (String) SPUtils.get(getApplicationContext(), "token", "");
            wbSendInstructions.loadUrl("https://www.speed-app.example/static/app/web/charge-rule-ybsd.html?member_id=" + member_id + "&token=" + token + "&deve=" + "1");
        } else if (type.equals("4")) {
            tvTilte.setText("注册协议");
            wbSendInstructions.loadUrl("https://www.speed-app.example/static/app/web/agreement-wm.html");
        }else if (type.equals("5")) {
            tvTilte.setText("充值协议");
            wbSendInstructions.loadUrl("http://www.speed-app.example/static/view/agreement/rechargeprotocol.html");
        }

        // The title bar's left image acts as the back control.
        mvMapSendInstructions.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wbSendInstructions != null) {
            // Destroying the WebView on exit frees its page and resources; the null check covers a
            // view that was never bound.
            wbSendInstructions.destroy();
        }
    }

}
