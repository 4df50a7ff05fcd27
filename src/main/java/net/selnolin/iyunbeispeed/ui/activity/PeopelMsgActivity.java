/*
 * Edits a user's profile: initData fills the form from a UserInfoBean passed in the intent, and
 * listeners let the user change nickname, sex, birthday and picture. A new picture goes from
 * PhotoUtils through Luban compression into filePath. On save, savePeopleInfo checks the form.
 * With filePath set, it asks the presenter for an upload token; onSuccessQiNiuToken then uploads
 * the file through the Qiniu UploadManager, and only after that does changeMessage send the
 * profile. Without filePath, changeMessage runs at once. The presenter reports back through
 * onSuccessChangPeople or onMsgError, both of which close the shared loading dialog.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.QiNiuTokenBean;
import net.selnolin.iyunbeispeed.bean.UserInfoBean;
import net.selnolin.iyunbeispeed.customview.CustomDatePicker;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.customview.RoundImageView;
import net.selnolin.iyunbeispeed.netutils.ServerSetting;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.presenter.ChangePeopleMsgPresenter;
import net.selnolin.iyunbeispeed.ui.utils.L;
import net.selnolin.iyunbeispeed.ui.utils.PhotoUtils;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.ChangePeopleView;
import net.selnolin.mlibrary.dialog.AlertDialog;

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description:个人信息
 */

public class PeopelMsgActivity extends BaseActivity<ChangePeopleView, ChangePeopleMsgPresenter> implements ChangePeopleView {
    MyLayoutView mvPeopleTitle;
    RoundImageView imgHeard;
    RelativeLayout rlTackPhoto;
    EditText mEditNcName;
    TextView tvBirthdayText;
    TextView tvBirthday;
    Button mBtnConfirm;
    ImageView man;
    LinearLayout rlMan;
    ImageView woman;
    LinearLayout rlWoman;
    RelativeLayout rlBrithPick;
    private PhotoUtils mPhoto;
    /**
     * Stays null until initData sees 1 or 2 or a sex row is tapped; savePeopleInfo refuses to save
     * while it is empty.
     */
    private String sex;//（1代表男，2代表女）
    TextView mTvNewPhonenum;
    /**
     * Picker state: month holds Calendar's 0-based value when the dialog opens but is stored
     * 1-based once onDateChanged runs, so each path adds 1 only where its value is still 0-based
     * when building birthDay.
     */
    private int day;
    private int year;
    private int month;
    private String birthDay;
    /**
     * Image key sent as head_img; it starts as the bean's existing key and is replaced by the key
     * the upload returns, so a save without a new picture keeps the old one.
     */
    private String picPath;
    private UserInfoBean mUserInfoBean;
    /**
     * Absolute path of the compressed picture; a non-empty value selects the upload branch in
     * savePeopleInfo.
     */
    private String filePath;
    private String nowTimeStamp;
    private String stamp;
    /**
     * Object key for the upload, rebuilt by suiji each time a token arrives.
     */
    private String qiNiuKey;
    private UploadManager uploadManager;
    /**
     * Created by loadIngDialog on each save and dismissed by onSuccessChangPeople and onMsgError.
     */
    AlertDialog loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_peopel_msg;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without the extra every field starts blank and sex stays unset.
        mUserInfoBean = (UserInfoBean) intent.getSerializableExtra("userinfo");
        if (mUserInfoBean != null) {
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.grtx)              //加载失败
                    .placeholder(R.mipmap.grtx)        //加载中
                    .diskCacheStrategy(DiskCacheStrategy.NONE);  //不做缓存
            // The stored key plus a size suffix selects the image; the default picture shows while
            // loading or on failure.
            Glide.with(this).load("https://media.app-cdn.example/" + mUserInfoBean.getHead_img() + "-300x300").apply(options).into(imgHeard);
            mEditNcName.setText(mUserInfoBean.getMember_name());
            mTvNewPhonenum.setText(mUserInfoBean.getMobile());
            tvBirthday.setText(mUserInfoBean.getBirth());
            birthDay = mUserInfoBean.getBirth();
            // Only 1 and 2 mark a sex icon; any other value leaves sex null, so the user must pick
            // one before saving.
            int s = mUserInfoBean.getSex();
            if (s == 1) {
                sex = 1 + "";
                man.setImageResource(R.mipmap.xz);
            } else if (s == 2) {
                sex = 2 + "";
                woman.setImageResource(R.mipmap.xz);
            }
            picPath = mUserInfoBean.getHead_img();
        }
        // The listener hands each non-empty picked file to luban for compression before anything
        // is shown or uploaded.
        mPhoto = new PhotoUtils(this, new PhotoUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                if (!TextUtils.isEmpty(outputFile.getAbsolutePath())) {
                    luban(outputFile);
                }
            }
        }, false);
        initListener();
        initQiNiu();
    }

    /**
     * Compresses the picked file into the directory from getPath, then shows the result in
     * imgHeard and records its path in filePath; only this success path sets filePath, so a failed
     * compression leaves any earlier value in place.
     */
    private void luban(File file) {
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are kept out of compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.grtx)              //加载失败
                                .placeholder(R.mipmap.grtx)        //加载中
                                .diskCacheStrategy(DiskCacheStrategy.NONE);  //不做缓存

                        // The compressed file, not the original, is what is shown here and later
                        // uploaded.
                        Glide.with(PeopelMsgActivity.this).load(file).apply(options).into(imgHeard);
                        filePath = file.getAbsolutePath();
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(getApplicationContext(), "图片处理失败");
                    }
                }).launch();
    }

    /**
     * Returns the same directory path whether mkdirs created it or it already existed, since
     * mkdirs returns false in the latter case.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    private void initQiNiu() {
        // ServerSetting.uploadConfig supplies the configuration; this one manager is reused for
        // every upload.
        uploadManager = new UploadManager(ServerSetting.uploadConfig());
    }

    /**
     * 随机
     */
    private void suiji() {
        // Builds qiNiuKey from today's date as year-month-day without zero padding (Calendar's
        // 0-based month raised by 1), then the stamp TimeToDtamp derives from midnight of that
        // day, then a random number.
        Calendar calendar = Calendar.getInstance();
        nowTimeStamp = calendar.get(Calendar.YEAR)
                + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        // If parsing throws, stamp keeps its previous value and is still concatenated into the
        // key.
        try {
            stamp = TimeToDtamp.dateToStamp(nowTimeStamp + "   00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Math.random lies in [0,1), so (r*9+1)*1000 lies in [1000,10000) and i is a four-digit
        // number from 1000 to 9999; for r = 0.5 it is 5500.
        int i = (int) ((Math.random() * 9 + 1) * 1000);
        qiNiuKey = nowTimeStamp +
                stamp + i;
    }

    private void initListener() {
        mvPeopleTitle.setLeftImgClick(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        rlTackPhoto.setOnClickListener(new OnMultiClickListener() {
                                           @Override
                                           public void onMultiClick(View v) {
                                               showChoesPhotoStyl();
                                           }
                                       }
        );
        // Each sex row sets sex and marks its own icon while clearing the other, so after any tap
        // one icon shows selected.
        rlMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 1 + "";
                man.setImageResource(R.mipmap.xz);
                woman.setImageResource(R.mipmap.xzh);
            }
        });
        rlWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 2 + "";
                woman.setImageResource(R.mipmap.xz);
                man.setImageResource(R.mipmap.xzh);
            }
        });
        rlBrithPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBrithPickDialog();
            }
        });
        mBtnConfirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                savePeopleInfo();
            }
        });
    }

    /**
     * Each call builds and shows a new dialog and replaces the loading reference; the user can
     * cancel it.
     */
    private void loadIngDialog() {
        loading = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_loading)
                .setCancelable(true)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setText(R.id.tv_loading, "请稍等....")
                .show();
    }

    /**
     * Checks run in order and only the first failing one shows a message. The birthday check reads
     * the label, and the label's date is the one sent.
     */
    private void savePeopleInfo() {
        if (TextUtils.isEmpty(mEditNcName.getText().toString())) {
            T.showShort(getApplicationContext(), "请输入昵称");
        } else if (TextUtils.isEmpty(sex)) {
            T.showShort(getApplicationContext(), "请选择性别");
        } else if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
            T.showShort(getApplicationContext(), "请选择出生日期");
        } else if (TextUtils.isEmpty(mTvNewPhonenum.getText().toString())) {
            T.showShort(getApplicationContext(), "请输入手机号");
        } else if (!TextUtils.isEmpty(filePath)) {
            // With a new picture, the token request starts the chain token, upload, then
            // changeMessage. Otherwise the profile is sent directly.
            mPresenter.qiNiuToke(new TokenMap<>());
            loadIngDialog();
        } else {
            // The dialog is shown before changeMessage so onSuccessChangPeople and onMsgError have
            // a dialog to close.
            loadIngDialog();
            changeMessage();
        }
    }

    private void showChoesPhotoStyl() {
        // Bottom sheet with three buttons; each closes the sheet, and the camera and gallery
        // buttons hand off to PhotoUtils.
        final AlertDialog choestyle = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_get_photo)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();
        choestyle.setOnClicklistener(R.id.takePhotoBtn, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPhoto.takePhoto();
                choestyle.dismiss();
            }
        });
        choestyle.setOnClicklistener(R.id.pickPhotoBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoto.selectPhoto();
                choestyle.dismiss();
            }
        });
        choestyle.setOnClicklistener(R.id.cancelBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choestyle.dismiss();
            }
        });
    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to PhotoUtils so its camera and gallery requests can
        // complete.
        mPhoto.attachToActivityForResult(requestCode, resultCode, data);
    }

    private void showBrithPickDialog() {
        // Bottom sheet holding the date picker and its confirm and cancel buttons.
        final AlertDialog brithday = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_birthday)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();
        CustomDatePicker customDatePicker = brithday.getView(R.id.birthday_pick);
        customDatePicker.setDividerColor(Color.rgb(248, 97, 31));
        Calendar calendar = Calendar.getInstance();
        // Opening the picker starts birthDay at today; only confirm copies it to the label.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        birthDay = year + "-" + (month + 1) + "-" + day;
        // The listener's year parameter shadows the field, so the field is written through
        // PeopelMsgActivity.this; the month arrives 0-based and is stored 1-based.
        customDatePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                PeopelMsgActivity.this.year = year;
                month = monthOfYear + 1;
                day = dayOfMonth;
                birthDay = PeopelMsgActivity.this.year + "-" + month + "-" + day;
            }
        });
        brithday.setOnClicklistener(R.id.m_tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBirthday.setText(birthDay);
                brithday.dismiss();
            }
        });
        brithday.setOnClicklistener(R.id.m_tv_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel clears birthDay and leaves the label, the date that is saved, as it was.
                birthDay = null;
                brithday.dismiss();
            }
        });
    }

    @Override
    public void onSuccessChangPeople() {
        // Closes the dialog opened by savePeopleInfo and hands RESULT_OK with an empty intent to
        // the starting activity.
        loading.dismiss();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected ChangePeopleMsgPresenter createPresenter() {
        return new ChangePeopleMsgPresenter();
    }

    //获取七牛token成功，开始上传
    @Override
    public void onSuccessQiNiuToken(QiNiuTokenBean data) {
        // Runs between the token request and the profile request: it builds a fresh key, uploads
        // filePath under that key plus .png, and passes the outcome to the completion handler.
        String imgtoken = data.getImgtoken();
        suiji();
        L.e(qiNiuKey + ".png");
        // The trailing null means no extra upload options are given.
        uploadManager.put(filePath, qiNiuKey + ".png",
                imgtoken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // On success the returned key becomes head_img and the profile is sent. On
                        // failure the loading dialog closes and the user is told, so saving can be
                        // tried again.
                        if (info.isOK()) {
                            picPath = key;
                            changeMessage();
                            L.e("上传成功");
                        } else {
                            L.e("上传失败");
                            onMsgError("头像上传失败");
                        }
                    }

                }, null);
    }

    /**
     * Sends sex, head_img, member_name and birth; birth comes from the label, not birthDay, and
     * the mobile number is not included.
     */
    private void changeMessage() {
        TokenMap<String, Object> map = new TokenMap<>();
        map.put("sex", sex);
        map.put("head_img", picPath);
        map.put("member_name", mEditNcName.getText().toString());
        map.put("birth", tvBirthday.getText().toString());
        mPresenter.changPeopleMsg(map);
    }


    @Override
    public void onMsgError(String msg) {
        // Reached from the presenter and from a failed upload; in both cases the loading dialog
        // from savePeopleInfo closes before the message shows.
        loading.dismiss();
        T.showShort(getApplicationContext(), msg);
    }
}
