/*
 * A menu row that inflates an icon-and-label layout into itself and styles both children from XML
 * attributes, once, during construction. Every constructor chains to the three-argument one. That
 * constructor inflates before reading attributes, because initView is where the child view fields
 * get assigned.
 */
package net.selnolin.iyunbeispeed.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.ui.utils.DensityUtils;

public class MenuItmeView extends RelativeLayout {
    private int leftimg;
    private int tint;
    private String lefttv;
    private int leftsize;
    private int lefttv_color;
    private ImageView mLeftimg;
    private TextView mLeftTexv;

    public void setLeftimg(int leftimg) {
        this.leftimg = leftimg;
    }

    public void setLefttv(String lefttv) {
        this.lefttv = lefttv;
    }

    public void setLeftsize(int leftsize) {
        this.leftsize = leftsize;
    }

    private TypedArray typedArray;

    public MenuItmeView(Context context) {
        this(context, null);
    }

    public MenuItmeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItmeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItmeView);
        // Without a menu_icon attribute, the row shows R.mipmap.ddgl.
        leftimg = typedArray.getResourceId(R.styleable.MenuItmeView_menu_icon, R.mipmap.ddgl);
        tint = typedArray.getInt(R.styleable.MenuItmeView_menu_tint, 0);
        lefttv = typedArray.getString(R.styleable.MenuItmeView_menu_label);
        // The label size is read as a dimension in pixels, defaulting to 15 px. It is converted
        // with DensityUtils.px2dp and truncated to int, and setTextSize then treats that number as
        // scaled pixels.
        leftsize = (int) DensityUtils.px2dp(context, typedArray.getDimension(R.styleable.MenuItmeView_menu_label_size, 15));
        // The label colour falls back to white.
        lefttv_color = typedArray.getColor(R.styleable.MenuItmeView_menu_word_color,Color.WHITE);
        mLeftTexv.setText(lefttv);
        mLeftTexv.setTextColor(lefttv_color);
        mLeftTexv.setTextSize(leftsize);
        mLeftimg.setImageResource(leftimg);
        // The array is recycled here, so the typedArray field must not be read after construction.
        typedArray.recycle();
    }

    /**
     * The inflated layout must define img_item_left and tv_item_left. Otherwise these fields stay
     * null and the constructor fails when it first styles them.
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.menu_item_view, this);
        mLeftimg = (ImageView) findViewById(R.id.img_item_left);
        mLeftTexv = (TextView) findViewById(R.id.tv_item_left);
    }
}
