/*
 * Shows a push message detail page: the title from the new_titile extra above a WebView that loads
 * the url extra, and the top bar's left image closes the page. createPresenter returns null, so
 * the page runs without a presenter, and all setup happens in initData.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;

/**
 * 推送消息详情：标题 + 网页
 */
public class NewJputhDetialActivity extends BaseActivity {
    TextView tvTilte;
    MyLayoutView mvMapSendInstructions;
    WebView wbDetial;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_jputh_detial;
    }

    @Override
    protected void initData() {
        tvTilte.setText(getIntent().getStringExtra("new_titile"));
        wbDetial.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, link clicks would open in an outside browser; setting one keeps
        // navigation inside this WebView.
        wbDetial.setWebViewClient(new WebViewClient());
        wbDetial.setWebChromeClient(new WebChromeClient());
        wbDetial.loadUrl(getIntent().getStringExtra("url"));
        mvMapSendInstructions.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
