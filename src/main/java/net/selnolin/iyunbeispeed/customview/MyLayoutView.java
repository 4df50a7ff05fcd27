/*
 * A title bar that inflates a layout with left and right images and left, centre and right texts,
 * then configures them from XML attributes. The three-argument constructor, reached by the other
 * two, runs initView to bind the child views and obtains the styled attributes. It then calls
 * initText, which applies text, colour, size, images and visibility before recycling the array.
 * After construction, callers adjust the bar through the click setters, setCenterTitle and the
 * TextView getters.
 */
package net.selnolin.iyunbeispeed.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.ui.utils.DensityUtils;

public class MyLayoutView extends RelativeLayout {

    private int left_img;
    private int right_img;
    private String lefttx;
    private String centertx;
    private String rightx;
    private int lefttx_color;
    private int centertx_color;
    private int rightx_color;
    /**
     * Raw display flags read from XML; only equality with DISPLAY_HIDE is tested.
     */
    private int left_img_isdispay;
    private int right_img_isdispay;
    private ImageView mImgRight;
    private ImageView mImageLeft;
    private TextView mTvCenter;
    private int lefttx_size;
    private int centertx_size;
    private int rightx_size;
    private TextView mTvRight;
    private TextView mTvLeft;

    /**
     * 是否显示
     */
    private static final int DISPLAY_HIDE = 0;
    private static final int DISPLAY_SHOW = 1;

    /**
     * Holds the array only from the constructor to the end of initText, which recycles it.
     */
    private TypedArray typedArray;

    public MyLayoutView(Context context) {
        this(context, null);
    }

    public MyLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyLayoutView);
        // initView must run first, because initText writes to the views it binds.
        initText(context);
    }


    /**
     * Must run once per obtained array, since it recycles typedArray at the end.
     */
    private void initText(Context context) {
        centertx = typedArray.getString(R.styleable.MyLayoutView_center_text);//标题
        // Missing colours, here and for the side texts, fall back to white.
        centertx_color = typedArray.getColor(R.styleable.MyLayoutView_center_text_color, Color.WHITE);
        // Each size is read as a dimension in pixels with a 15 px default, converted by
        // DensityUtils.px2dp and truncated to int. setTextSize then reads that number as scaled
        // pixels.
        centertx_size = (int) DensityUtils.px2dp(context, typedArray.getDimension(R.styleable.MyLayoutView_center_text_size, 15));//标题

        lefttx = typedArray.getString(R.styleable.MyLayoutView_left_text);
        lefttx_color = typedArray.getColor(R.styleable.MyLayoutView_left_text_color, Color.WHITE);
        lefttx_size = (int) DensityUtils.px2dp(context, typedArray.getDimension(R.styleable.MyLayoutView_left_text_size, 15));

        rightx = typedArray.getString(R.styleable.MyLayoutView_right_text);
        rightx_color = typedArray.getColor(R.styleable.MyLayoutView_right_text_color, Color.WHITE);
        rightx_size = (int) DensityUtils.px2dp(context, typedArray.getDimension(R.styleable.MyLayoutView_right_text_size, 15));

        // Missing image attributes fall back to R.mipmap.back_btn on the left and R.mipmap.kz on
        // the right. The image is set even when the flag below hides it.
        left_img = typedArray.getResourceId(R.styleable.MyLayoutView_left_img, R.mipmap.back_btn);
        mImageLeft.setImageResource(left_img);
        right_img = typedArray.getResourceId(R.styleable.MyLayoutView_right_img, R.mipmap.kz);
        mImgRight.setImageResource(right_img);

        // An absent flag defaults to DISPLAY_HIDE, so both images stay hidden unless enabled in XML.
        left_img_isdispay = typedArray.getInt(R.styleable.MyLayoutView_left_img_display, DISPLAY_HIDE);
        // Any value other than DISPLAY_HIDE makes the image visible, not only DISPLAY_SHOW. GONE
        // also frees the image's layout space.
        if (left_img_isdispay == DISPLAY_HIDE) {
            mImageLeft.setVisibility(View.GONE);
        } else {
            mImageLeft.setVisibility(View.VISIBLE);
        }

        right_img_isdispay = typedArray.getInt(R.styleable.MyLayoutView_right_img_display, DISPLAY_HIDE);
        if (right_img_isdispay == DISPLAY_HIDE) {
            mImgRight.setVisibility(View.GONE);
        } else {
            mImgRight.setVisibility(View.VISIBLE);
        }

        // A missing text attribute makes getString return null, which leaves that TextView empty.
        mTvCenter.setText(centertx);
        mTvCenter.setTextColor(centertx_color);
        mTvCenter.setTextSize(centertx_size);

        mTvLeft.setText(lefttx);
        mTvLeft.setTextColor(lefttx_color);
        mTvLeft.setTextSize(lefttx_size);

        mTvRight.setText(rightx);
        mTvRight.setTextColor(rightx_color);
        mTvRight.setTextSize(rightx_size);

        typedArray.recycle();
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as root, so the layout's views become children of this
        // RelativeLayout.
        layoutInflater.inflate(R.layout.superlayout_view, this);

        mTvLeft = (TextView) findViewById(R.id.m_tv_sv_left);
        mTvRight = (TextView) findViewById(R.id.m_tv_sv_right);
        mTvCenter = (TextView) findViewById(R.id.m_tv_sv_center);
        mImgRight = (ImageView) findViewById(R.id.m_img_sv_right);
        mImageLeft = (ImageView) findViewById(R.id.m_img_sv_left);
    }

    /**
     * A null listener is ignored, so neither click setter can clear a listener set earlier.
     */
    public void setLeftImgClick(OnClickListener onLeftClickListener) {
        if (onLeftClickListener != null) {
            mImageLeft.setOnClickListener(onLeftClickListener);
        }
    }

    public void setRightImgClick(OnClickListener onRightClickListener) {
        if (onRightClickListener != null) {
            mImgRight.setOnClickListener(onRightClickListener);
        }
    }

    public ImageView getmImageLeft() {
        return mImageLeft;
    }

    /**
     * Writes straight to the centre TextView, whereas setCentertx only stores the field that
     * getCentertx returns.
     */
    public void setCenterTitle(String title) {
        mTvCenter.setText(title);
    }

    /**
     * The getters return the live child views, so callers can change their text or style directly
     * after construction.
     */
    public TextView getTvLeft() {
        return mTvLeft;
    }

    public void setTvLeft(TextView mTvLeft) {
        this.mTvLeft = mTvLeft;
    }

    public TextView getTvCenter() {
        return mTvCenter;
    }

    /**
     * Replacing mTvCenter redirects setCenterTitle and getTvCenter to the given view, while the
     * inflated one stays in the layout.
     */
    public void setTvCenter(TextView mTvCenter) {
        this.mTvCenter = mTvCenter;
    }

    public TextView getTvRight() {
        return mTvRight;
    }

    public void setTvRight(TextView mTvRight) {
        this.mTvRight = mTvRight;
    }

    public int getRightx_color() {
        return rightx_color;
    }

    public void setRightx_color(int rightx_color) {
        this.rightx_color = rightx_color;
    }

    public String getCentertx() {
        return centertx;
    }

    public void setCentertx(String centertx) {
        this.centertx = centertx;
    }

    public String getRightx() {
        return rightx;
    }

    public void setRightx(String rightx) {
        this.rightx = rightx;
    }
}
