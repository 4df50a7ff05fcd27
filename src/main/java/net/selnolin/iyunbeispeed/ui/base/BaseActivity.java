/*
 * Gives each screen a fixed start-up sequence: onCreate styles the status bar, inflates
 * getLayoutId, binds views, calls init, attaches the presenter from createPresenter, then runs
 * initView and initData and registers with EventBus. A network receiver is registered in onResume
 * and removed in onPause, and onDestroy releases the view bindings, EventBus and the presenter.
 * Push messages arrive as sticky NewJputhBean events and are shown in one reused dialog. On
 * MainActivity only, the stored member and site ids are validated and sent to
 * TagAliasOperatorHelper as alias and tags.
 */
package net.selnolin.iyunbeispeed.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.jpush.android.api.JPushInterface;

import java.util.LinkedHashSet;
import java.util.Set;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.NewJputhBean;
import net.selnolin.iyunbeispeed.jputh.ExampleUtil;
import net.selnolin.iyunbeispeed.jputh.TagAliasOperatorHelper;
import net.selnolin.iyunbeispeed.service.NetBroadcastReceiver;
import net.selnolin.iyunbeispeed.ui.activity.MainActivity;
import net.selnolin.iyunbeispeed.ui.activity.NewJputhDetialActivity;
import net.selnolin.iyunbeispeed.ui.utils.SPUtils;
import net.selnolin.iyunbeispeed.ui.utils.StatusBarUtil;
import net.selnolin.mlibrary.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity基类：绑定Presenter、注册网络广播和推送消息，设置推送别名与标签
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

    /**
     * Shared by every activity and written only by getNavigationBarHeight, so it holds the last
     * height read, or 0 before any call.
     */
    public static int dimensionPixelSize;
    /**
     * Null when createPresenter returns null; every use in this class checks for that.
     */
    public T mPresenter;
    /**
     * Read at the end of onCreate, so setSetTageAndAlias only takes effect when called before
     * then, for instance from init, initView or initData.
     */
    private boolean isSetTageAndAlias = true;
    /**
     * Resolves to the concrete subclass name, since getClass runs on the runtime instance.
     */
    protected final String TAG = getClass().getSimpleName();
    protected NetBroadcastReceiver mNetBroadcastReceiver;
    protected Unbinder bind;
    /**
     * Filled from the launching intent's extras in setTagAndAlias; extras then holds the JPush
     * EXTRA_EXTRA string from that bundle.
     */
    private Bundle bundlePuthMsg;
    private String extras;

    public void setSetTageAndAlias(boolean setTageAndAlias) {
        isSetTageAndAlias = setTageAndAlias;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call stays
        // ahead of it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        excuteStatesBar();
        setContentView(getLayoutId());
        // Binding needs the views created by setContentView; the Unbinder is kept so onDestroy can
        // release them.
        bind = ButterKnife.bind(this);
        init(savedInstanceState);
        // The presenter is created after init and attached before initView and initData, so both
        // can already use mPresenter; the cast to V is unchecked, so the subclass itself must
        // implement V.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        initView();
        initData();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (isSetTageAndAlias) {
            Log.e("Peng", "这是设置别名了");
            setTagAndAlias();
        }
    }


    /**
     * 设置状态栏颜色和字体
     */
    private void excuteStatesBar() {
        ViewGroup mContentView = (ViewGroup) getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        // This runs before setContentView, so the content container may have no child yet; then
        // only the color and light-mode text are applied.
        if (mChildView != null) {
            mChildView.setFitsSystemWindows(true);
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.mainColor), 0);
        StatusBarUtil.setLightMode(this);//黑色字体
    }


    /**
     * Starts from the framework's config_showNavigationBar flag, then lets the qemu.hw.mainkeys
     * system property override it: "1" gives false, "0" gives true, and any other value or a
     * failed reflective lookup keeps the resource result.
     */
    public static boolean checkDeviceHasNavigationBar(Context activity) {
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is hidden from the public SDK, so it is reached by reflection;
            // invoke passes the class as receiver because get is static.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            java.lang.reflect.Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looked up by name in the android package; the value is also stored in the static
        // dimensionPixelSize.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        dimensionPixelSize = resources.getDimensionPixelSize(resourceId);
        return dimensionPixelSize;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        bind.unbind();

        // The receiver is non-null only while registered, from onResume until onPause.
        if (mNetBroadcastReceiver != null) {
            unregisterReceiver(mNetBroadcastReceiver);
        }
        // Unregistering stops later sticky message events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mPresenter != null) {
            // After this the presenter's view proxy returns null instead of calling into this
            // activity.
            mPresenter.detachView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A push dialog is dismissed when the screen comes back to the foreground unless its
        // message was flagged isPointTitle, in which case it stays open.
        if (jpushNewMsg != null && !isPointTitle) {
            jpushNewMsg.dismiss();
            isPointTitle = false;
        }
        // 注册网络状态变化广播接受者，接收器中的方法onReceive()会被调用
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);  //WIFI开关
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);  //WIFI链接状态
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);  //网络状态变化
        // 注册 netBroadcastReceiver广播
        if (mNetBroadcastReceiver == null) {
            // Only created when null; since onPause clears the field, each resume gets a new
            // receiver.
            mNetBroadcastReceiver = new NetBroadcastReceiver();
        }
        // Registered on every onResume and unregistered again in onPause.
        registerReceiver(mNetBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in every onResume; clearing the field keeps onDestroy from
        // unregistering it a second time.
        unregisterReceiver(mNetBroadcastReceiver);
        mNetBroadcastReceiver = null;
    }

    /**
     * Optional hook, called after the presenter is attached and before initData.
     */
    public void initView() {

    }



    protected abstract T createPresenter();

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();


    /**
     * One dialog per activity, created on the first message and reused for later ones.
     */
    private AlertDialog jpushNewMsg = null;
    /**
     * Set from each incoming NewJputhBean and read by onResume to decide whether to dismiss the
     * dialog.
     */
    private boolean isPointTitle = false;

    /**
     * 显示推送消息弹窗
     */
    public void showJpushMsgDialog(final String title, final String content, final String url) {
        // Building with show() displays the dialog at once; a reused dialog is only shown again if
        // hidden, so a second message replaces the first one's text instead of stacking dialogs.
        if (jpushNewMsg == null) {
            jpushNewMsg = new AlertDialog.Builder(this)
                    .setContentView(R.layout.dialog_new_mesage)
                    .setCancelable(false)
                    .fullWidth()
                    .show();
        } else {
            if (!jpushNewMsg.isShowing()) {
                jpushNewMsg.show();
            }
        }

        TextView tv_msg_title = (TextView) jpushNewMsg.getView(R.id.tv_msg_title);
        TextView tv_msg_content = (TextView) jpushNewMsg.getView(R.id.tv_msg_content);
        Button btn_to_detial = (Button) jpushNewMsg.getView(R.id.btn_to_detial);
        ImageView img_newmsg_colse = (ImageView) jpushNewMsg.getView(R.id.img_newmsg_colse);
        tv_msg_title.setText(title);
        tv_msg_content.setText(content);
        final AlertDialog finalJpushNewMsg = jpushNewMsg;

        // An empty url or the literal text "null" means there is nothing to open, so the button
        // only confirms; for example url "null" gives 确认 and a tap just closes the dialog.
        if (TextUtils.isEmpty(url) || url.equals("null")) {
            btn_to_detial.setText("确认");
        } else {
            btn_to_detial.setText("查看详情");
        }
        // Listeners are set again on every call so they capture the current title and url rather
        // than those of the first message.
        btn_to_detial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(url) || url.equals("null")) {
                    //无意义，关闭即可
                    finalJpushNewMsg.dismiss();
                } else {

                    //要挑转到详情页
                    Intent intent = new Intent(getApplicationContext(), NewJputhDetialActivity.class);
                    // The detail screen receives the url and title under the keys url and
                    // new_titile.
                    intent.putExtra("url", url);
                    intent.putExtra("new_titile", title);
                    startActivity(intent);
                    finalJpushNewMsg.dismiss();
                }
            }
        });
        img_newmsg_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalJpushNewMsg.dismiss();
            }
        });
    }

    /**
     * Sticky and on the main thread, so a message posted before this activity registered is
     * delivered when it registers in onCreate. The event is removed once shown, so activities
     * created later do not show it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventShowNewMsg(NewJputhBean bean) {
        Log.e("Peng", "this  is ---->" + bean);
        EventBus.getDefault().removeStickyEvent(bean);
        // Stored before showing so the next onResume sees this message's flag.
        isPointTitle = bean.isPointTitle();
        showJpushMsgDialog(bean.getTitle(), bean.getMsg(), bean.getUrl());
    }


    /**
     * 设置标签和别名
     */
    private void setTagAndAlias() {
        // Both ids default to an empty string when not stored, which skips the matching call
        // below.
        String member_id = (String) SPUtils.get(this.getApplicationContext(), "member_id", "");
        String site_id = (String) SPUtils.get(this.getApplicationContext(), "site_id", "");
        // Only MainActivity goes on; every other subclass returns here after reading preferences.
        if (!(BaseActivity.this instanceof MainActivity)) {
            return;
        }
        if (!TextUtils.isEmpty(member_id))
            setAlias(member_id);
        // The tag string carries two comma-separated values; for site_id "12" it is "200000,12",
        // which getInPutTags splits into the tags 200000 and 12.
        if (!TextUtils.isEmpty(site_id))
            setTag("200000," + site_id);
        bundlePuthMsg = getIntent().getExtras();
        //其次判断是不是从通知栏点击进来的
        if (bundlePuthMsg != null) {
            // EXTRA_EXTRA is the JPush key for the custom extras a notification carries.
            extras = bundlePuthMsg.getString(JPushInterface.EXTRA_EXTRA);
            if (!TextUtils.isEmpty(extras)) {
                try {
                    JSONObject extrasJson = new JSONObject(extras);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 设置别名，每个用户的id作为别名
     */
    private int action = -1;
    /**
     * action and isAliasAction record the last request made; each request copies them into its own
     * TagAliasBean.
     */
    private boolean isAliasAction = false;

    /**
     * Hands a set request with isAliasAction true to TagAliasOperatorHelper under 10003; if
     * getInPutAlias rejects the id, the bean's alias is null.
     */
    private void setAlias(String memberId) {
        isAliasAction = true;
        action = TagAliasOperatorHelper.ACTION_SET;
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;

        tagAliasBean.alias = getInPutAlias(memberId);
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 10003, tagAliasBean);
    }

    /**
     * 设置标签，每个商铺id都是一个标签
     */
    private void setTag(String myTag) {
        // 检查 tag 的有效性
        isAliasAction = false;
        // Works like setAlias but marks a tag request under 10004, with tags from getInPutTags,
        // which may be null.
        action = TagAliasOperatorHelper.ACTION_SET;
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        tagAliasBean.tags = getInPutTags(myTag);
        tagAliasBean.isAliasAction = isAliasAction;
        // 调用JPush API设置Tag
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 10004, tagAliasBean);
    }

    /**
     * Returns the alias unchanged when it is non-empty and accepted by
     * ExampleUtil.isValidTagAndAlias; otherwise it shows a toast and returns null.
     */
    private String getInPutAlias(String alias) {

        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(getApplicationContext(), "Alias为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            Toast.makeText(getApplicationContext(), "校验Alias 只能是数字,英文字母和中文", Toast.LENGTH_SHORT).show();
            return null;
        }
        return alias;
    }

    private Set<String> getInPutTags(String tag) {

        if (TextUtils.isEmpty(tag)) {
            Toast.makeText(getApplicationContext(), "Tag为空", Toast.LENGTH_SHORT).show();
            return null;
        }

        // String.split drops trailing empty pieces, so "," gives no pieces at all and ends in the
        // empty-set check below.
        String[] strArray = tag.split(",");
        // LinkedHashSet keeps input order and drops repeats: "7,7,8" becomes [7, 8].
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String str : strArray) {
            // One invalid piece rejects the whole input, returning null rather than the valid
            // remainder.
            if (!ExampleUtil.isValidTagAndAlias(str)) {
                Toast.makeText(getApplicationContext(), " 校验Tag 只能是数字,英文字母和中文", Toast.LENGTH_SHORT).show();
                return null;
            }
            tagSet.add(str);
        }
        if (tagSet.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Tag为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        return tagSet;
    }
}
