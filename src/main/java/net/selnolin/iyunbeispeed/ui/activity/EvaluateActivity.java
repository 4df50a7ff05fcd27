/*
 * Lets the user rate a finished order: it shows the rider's name and avatar and a grid of tags,
 * collects at most two photos, a star mark and text, then posts the comment. Presenter requests go
 * out from initData and the click handlers, and their results come back through the EvaluateView
 * callbacks. Without photos the comment is posted at once. With photos, uploadPic asks for an
 * upload token, onSuccessQiNiuToken uploads one file, and each success repeats this for the next
 * index. After the last upload the stored keys go into comment_imgs and the comment is posted. The
 * fields filePath, uploadIndex, successPath, tagId and order_score carry the state between these
 * steps.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.EvaluateSelectBean;
import net.selnolin.iyunbeispeed.bean.GetCommentRideBean;
import net.selnolin.iyunbeispeed.bean.QiNiuTokenBean;
import net.selnolin.iyunbeispeed.bean.RemakePicBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.customview.RoundImageView;
import net.selnolin.iyunbeispeed.customview.StarBar;
import net.selnolin.iyunbeispeed.netutils.ServerSetting;
import net.selnolin.iyunbeispeed.ui.adapter.EvaluateTagAdapter;
import net.selnolin.iyunbeispeed.ui.adapter.RemakePickAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.fragment.CompleteFragment;
import net.selnolin.iyunbeispeed.ui.presenter.EvaluatePresenter;
import net.selnolin.iyunbeispeed.ui.utils.L;
import net.selnolin.iyunbeispeed.ui.utils.PhotoUtils;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.EvaluateView;
import net.selnolin.mlibrary.dialog.AlertDialog;

import org.json.JSONObject;

/**
 * The activity is the EvaluateView for EvaluatePresenter, so each presenter call made here gets
 * its result through one of the on… methods below.
 */
public class EvaluateActivity extends BaseActivity<EvaluateView, EvaluatePresenter> implements EvaluateView {

    private EvaluateTagAdapter mTagAdapter;
    /**
     * Each bean's isSclect flag is toggled in place by tag clicks, so the selection lives here and
     * not in the views; onSuccessTag replaces the whole list.
     */
    private List<EvaluateSelectBean> mEvaluateTagBeans;
    private RemakePickAdapter mRemakePickAdapter;
    /**
     * Photos picked for the comment, kept newest first; initRec hands this same list to
     * mRemakePickAdapter, so changes show after notifyDataSetChanged.
     */
    private List<RemakePicBean> mPicList;


    private PhotoUtils mPhoto;
    private UploadManager uploadManager;
    /**
     * Set by uploadPic before the token request, and read by onSuccessQiNiuToken once the token
     * arrives.
     */
    private String filePath;
    private String orderid;
    private List<String> selectTagList;
    private String nowTimeStamp;
    private String stamp;
    /**
     * Built by suiji from the date text, that day's midnight stamp and a random number from 1000
     * to 9999; ".png" is added at upload time.
     */
    private String qiNiuKey;
    /**
     * 上传成功之后图片在七牛的地址
     */
    private List<String> successPath = new ArrayList<>();

    MyLayoutView myEvaluate;
    RoundImageView imgKnightHead;
    EditText editEvaluateDetial;
    RecyclerView recEvaluateImg;
    RoundImageView imgEvaluateTack;
    StarBar starBar;
    Button btnPutEvaluate;
    RecyclerView recEvaluateTag;
    TextView tvStartNum;
    ImageView imgDeletPic;
    TextView tvKnightName;

    /**
     * 评论的图片列表
     */
    private String comment_imgs;
    /**
     * 评论标签的id列表，用逗号分隔
     */
    private String tagId;
    /**
     * 订单的评分*10的值
     */
    private int order_score;
    /**
     * Index of the next photo to upload; -1 marks a submit without photos, and uploadPic then does
     * nothing.
     */
    private int uploadIndex;
    private String birthDay;
    AlertDialog loading;
    /**
     * A value of "2" picks a result intent naming OrderDetialActivity; any other non-empty value
     * picks one naming CompleteFragment.
     */
    private String from;

    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Whole stars only, so order_score below is always a multiple of 10.
        starBar.setIntegerMark(true);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        from = intent.getStringExtra("from");
        // initRec must run before clickListener, because the listeners are attached to adapters
        // that initRec creates.
        initRec();
        initQiNiu();
        clickListener();

        // Rider details need an order id, so they are only requested when one was passed; the tags
        // below are requested either way.
        if (!TextUtils.isEmpty(orderid)) {
            TokenMap<String, Object> tokenMap = new TokenMap<>();
            tokenMap.put("order_id", orderid);
            mPresenter.getCommnetRide(tokenMap);
        }


        TokenMap<String, Object> tokenMap = new TokenMap<>();

        mPresenter.evaluateTag(tokenMap);


        // Each taken or picked photo is stamped with the current milliseconds and the list is
        // sorted by that stamp, largest first. For stamps 1000 and 2000 the order becomes [2000,
        // 1000], so the delete button, which removes index 0, drops the newest photo.
        mPhoto = new PhotoUtils(this, new PhotoUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                if (!TextUtils.isEmpty(outputFile.getAbsolutePath())) {
                    mPicList.add(new RemakePicBean(outputFile.getAbsolutePath(), System.currentTimeMillis(), "0"));
                    imgDeletPic.setVisibility(View.VISIBLE);
                    if (mPicList.size() > 1) {
                        Collections.sort(mPicList, new Comparator<RemakePicBean>() {
                            @Override
                            public int compare(RemakePicBean o1, RemakePicBean o2) {
                                if (o1.getStamp() > o2.getStamp()) {
                                    return -1;
                                }
                                if (o1.getStamp() < o2.getStamp()) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                    }

                    mRemakePickAdapter.notifyDataSetChanged();
                }
            }
        }, false);
    }

    /**
     * Builds the empty lists and adapters. The photo row scrolls sideways and the tag grid has
     * four columns, but the tag adapter is only attached to the grid in onSuccessTag.
     */
    private void initRec() {
        selectTagList = new ArrayList<>();
        mEvaluateTagBeans = new ArrayList<>();
        mRemakePickAdapter = new RemakePickAdapter(R.layout.item_remake_pick);
        mTagAdapter = new EvaluateTagAdapter(R.layout.item_evaluate_tag);
        mPicList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recEvaluateImg.setLayoutManager(linearLayoutManager);
        mRemakePickAdapter.setNewData(mPicList);
        recEvaluateImg.setAdapter(mRemakePickAdapter);
        recEvaluateTag.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
    }


    public void clickListener() {

        mTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Restyles the clicked view directly: orange text on the selected background, grey
                // text on the normal one.
                TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);

                if (mEvaluateTagBeans.get(position).isSclect()) {
                    mEvaluateTagBeans.get(position).setSclect(false);
                    tvTag.setBackgroundResource(R.drawable.shap_evaluate_tag_n);
                    tvTag.setTextColor(Color.rgb(187, 187, 187));
                } else {
                    mEvaluateTagBeans.get(position).setSclect(true);
                    tvTag.setBackgroundResource(R.drawable.shap_evaluate_tag_s);
                    tvTag.setTextColor(Color.rgb(248, 97, 31));
                }
            }
        });

        myEvaluate.setLeftImgClick(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });

        btnPutEvaluate.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                StringBuffer buffer = new StringBuffer();

                // rebuild the selection from the current tag states on every submit
                selectTagList.clear();
                for (int i = 0; i < mEvaluateTagBeans.size(); i++) {
                    if (mEvaluateTagBeans.get(i).isSclect()) {
                        selectTagList.add(mEvaluateTagBeans.get(i).getEvaluateTagBean().getTag_id() + "");
                    }
                }

                // Joins the ids with commas and no trailing comma, so ids 3 and 7 give "3,7" and
                // no tags give "", which the empty check below treats as no tags.
                for (int i = 0; i < selectTagList.size(); i++) {
                    if (i != selectTagList.size() - 1) {
                        buffer.append(selectTagList.get(i) + ",");
                    } else {
                        buffer.append(selectTagList.get(i));
                    }
                }

                tagId = buffer.toString();

                // The mark is truncated to whole stars before it is multiplied: 4 stars gives 40,
                // and 0 stars gives 0, which is rejected below.
                order_score = (int) (starBar.getStarMark()) * 10;

                // A comment with no photo, no text and no tag is refused first; only after that is
                // a zero rating refused.
                if (mPicList.size() == 0 && TextUtils.isEmpty(editEvaluateDetial.getText().toString()) && TextUtils.isEmpty(tagId)) {
                    T.showShort(getApplicationContext(), getString(R.string.evalaute_is_empty));
                } else if (order_score == 0) {
                    T.showShort(getApplicationContext(), "请为骑士评分");
                } else {
                    if (mPicList.size() != 0) {
                        loadIngDialog();
                        // Starts the chain at photo 0, with no keys kept from an earlier attempt.
                        // Each successful upload triggers the next one.
                        successPath.clear();
                        uploadIndex = 0;
                        uploadPic(uploadIndex);
                    } else {
                        // Set to -1 so that a later uploadPic call returns at once.
                        uploadIndex = -1;
                        TokenMap<String, Object> tokenMap = new TokenMap<>();
                        tokenMap.put("order_id", orderid);
                        tokenMap.put("content", editEvaluateDetial.getText().toString());
                        tokenMap.put("comment_imgs", "");
                        tokenMap.put("tag_id", tagId);
                        tokenMap.put("order_score", order_score);

                        mPresenter.evaluateOrder(tokenMap);
                    }
                }
            }
        });

        imgEvaluateTack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Keeps the photo list at two entries at most.
                if (mPicList.size() >= 2) {
                    T.showShort(getApplicationContext(), "最多只能上传两张图片");
                } else {
                    showChoesPhotoStyl();
                }
            }
        });

        imgDeletPic.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Removes the first photo, which is the newest, and hides the button once the list
                // is empty.
                if (mPicList.size() != 0) {
                    mPicList.remove(0);
                    mRemakePickAdapter.notifyDataSetChanged();
                    if (mPicList.size() == 0) {
                        imgDeletPic.setVisibility(View.GONE);
                    }
                } else {
                    imgDeletPic.setVisibility(View.GONE);
                }

                mRemakePickAdapter.notifyDataSetChanged();
            }
        });

        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Shows the whole-star count next to the bar.
                tvStartNum.setText((int) mark + "");
            }
        });

    }

    /**
     * Does one step of the upload chain. It records the file path and requests a token, and the
     * upload itself happens in onSuccessQiNiuToken. The bounds check reads the field uploadIndex
     * while the lookup uses index; both callers pass uploadIndex.
     */
    private void uploadPic(int index) {
        if (uploadIndex == -1) {
            return;
        }

        // An index past the last photo does nothing.
        if (uploadIndex < mPicList.size() && uploadIndex >= 0) {
            filePath = mPicList.get(index).getPathFiel();
            TokenMap<String, Object> tokenMap = new TokenMap<>();
            mPresenter.qiNiuToke(tokenMap);
        }

    }

    /**
     * Shown while photos upload, and dismissed when the chain ends, whether it ends in success or
     * in failure.
     */
    private void loadIngDialog() {
        loading = new AlertDialog.Builder(this)// 得到AlertDialog.Builder
                .setContentView(R.layout.dialog_loading)
                .setCancelable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setText(R.id.tv_loading, "请稍等....")
                .show();

    }

    /**
     * Bottom sheet with take, pick and cancel buttons; each button closes the sheet.
     */
    private void showChoesPhotoStyl() {
        final AlertDialog choestyle = new AlertDialog.Builder(this)// 得到AlertDialog.Builder
                .setContentView(R.layout.dialog_get_photo)// 设置设置界面
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();
        choestyle.setOnClicklistener(R.id.takePhotoBtn, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mPhoto.takePhoto();
                choestyle.dismiss();
            }
        });

        choestyle.setOnClicklistener(R.id.pickPhotoBtn, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mPhoto.selectPhoto();
                choestyle.dismiss();
            }
        });

        choestyle.setOnClicklistener(R.id.cancelBtn, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                choestyle.dismiss();
            }
        });
    }

    private void suiji() {
        Calendar calendar = Calendar.getInstance();
        // Month and day are not zero-padded.
        nowTimeStamp = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        try {
            // If parsing fails, stamp keeps its earlier value, which is null the first time and
            // then joins the key as "null".
            stamp = TimeToDtamp.dateToStamp(nowTimeStamp + "   00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Math.random() gives a number in [0,1). Times 9000 and cast, that is 0 to 8999, and
        // adding 1000 gives 1000 to 9999.
        int suiji = (int) (Math.random() * 9000.0) + 1000;
        qiNiuKey = nowTimeStamp + stamp + suiji;


    }

    private void initQiNiu() {
        // Created once and reused for every photo upload.
        uploadManager = new UploadManager(ServerSetting.uploadConfig());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so PhotoUtils can call onFinish with the chosen or taken file.
        mPhoto.attachToActivityForResult(requestCode, resultCode, data);
    }

    /**
     * 评价成功
     */
    @Override
    public void onEvaluateSuccess() {
        T.showShort(getApplicationContext(), "评价成功");
        // A result intent is set only when a non-empty from was passed; the activity closes in
        // either case.
        if (!TextUtils.isEmpty(from)) {
            if (from.equals("2")) {
                setResult(RESULT_OK, new Intent(getApplicationContext(), OrderDetialActivity.class));
            } else {
                setResult(RESULT_OK, new Intent(getApplicationContext(), CompleteFragment.class));
            }
            finish();
        } else {
            finish();
        }

    }

    @Override
    public void onSuccessTag(List<EvaluateSelectBean> beans) {
        // Keeps the list the adapter shows, so the submit loop reads the same beans that tag
        // clicks toggle.
        mEvaluateTagBeans = beans;
        mTagAdapter.setNewData(beans);
        recEvaluateTag.setAdapter(mTagAdapter);
        mTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }


    /**
     * 获取token成功
     */
    @Override
    public void onSuccessQiNiuToken(QiNiuTokenBean bean) {
        // Builds a new key for each upload, so each photo gets its own random part.
        suiji();
        uploadManager.put(filePath, qiNiuKey + ".png", bean.getImgtoken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // Keys are stored in upload order, which is the list's newest-first order.
                    successPath.add(key);
                    // Advances only on success. On failure the chain stops, the user is told and
                    // no comment is posted.
                    uploadIndex++;
                    // After the last photo, the keys are joined like the tags, for example
                    // "k1,k2".
                    if (uploadIndex == mPicList.size()) {
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < successPath.size(); i++) {
                            if (i != successPath.size() - 1) {
                                buffer.append(successPath.get(i) + ",");
                            } else {
                                buffer.append(successPath.get(i));
                            }
                        }

                        comment_imgs = buffer.toString();
                        loading.dismiss();
                        TokenMap<String, Object> tokenMap = new TokenMap<>();
                        tokenMap.put("order_id", orderid);
                        tokenMap.put("content", editEvaluateDetial.getText().toString());
                        tokenMap.put("comment_imgs", comment_imgs);
                        tokenMap.put("tag_id", tagId);
                        tokenMap.put("order_score", order_score);

                        mPresenter.evaluateOrder(tokenMap);

                    } else {
                        // The next photo starts again with a new token request.
                        uploadPic(uploadIndex);
                    }
                } else {
                    L.e("上传失败");
                    loading.dismiss();
                    T.showShort(getApplicationContext(), "图片上传失败");
                }

            }
        }, null);
    }

    @Override
    public void onSuccessGetCommentRide(GetCommentRideBean bean) {
        // Nickname and mobile number are joined with no separator.
        tvKnightName.setText(bean.getRid_nickname() + bean.getMobile());
        // The avatar skips the disk cache and shows the default image while loading and on error.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.grtx)
                .placeholder(R.mipmap.grtx)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(this).load("https://media.example/" + bean.getRid_head()).apply(options).into(imgKnightHead);
    }

    @Override
    public void onMsgError(String msg) {
        T.showShort(getApplicationContext(), msg);
    }
}
