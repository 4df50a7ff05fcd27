/*
 * Extends the platform DatePicker so a date can be set and read as a year-month-day string, and so
 * its inner spinner columns can be styled. At construction it collects the NumberPicker columns
 * from the inflated layout into mPickers. setPickerMargin and setDividerColor later walk that
 * list. The date methods work only through the inherited updateDate and the date getters.
 */
package net.selnolin.iyunbeispeed.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomDatePicker extends DatePicker {
    /**
     * The inner spinner columns, in layout order, shared by the two styling methods.
     */
    private List<NumberPicker> mPickers;

    public CustomDatePicker(Context context) {
        super(context);
        findNumberPicker();
    }

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        findNumberPicker();
    }

    public CustomDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findNumberPicker();
    }

    /**
     * Assumes that child 0 is a LinearLayout whose first child holds only NumberPickers; any other
     * structure makes a cast throw during construction.
     */
    private void findNumberPicker() {
        mPickers = new ArrayList<>();
        LinearLayout ground = (LinearLayout) this.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) ground.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker np = (NumberPicker) mSpinners.getChildAt(i);
            mPickers.add(i, np);
        }
    }

    /**
     * Accepts year-month-day with a 1-based month, so a middle part of "3" becomes month index 2,
     * since DatePicker months start at 0. A null or empty string, or one that does not split into
     * exactly three parts, falls back to today; three parts that are not integers make parseInt
     * throw.
     */
    public void setDate(String dateStr) {

        if (TextUtils.isEmpty(dateStr) || dateStr.split("-").length != 3) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH) ;
            int year = calendar.get(Calendar.YEAR);

            this.updateDate(year,month,day);
        } else {
            String[] split = dateStr.split("-");
            this.updateDate(Integer.parseInt(split[0]), Integer.parseInt(split[1])-1, Integer.parseInt(split[2]));
        }
    }

    /**
     * Reverses setDate: the 0-based month gets 1 added and each part is zero-padded to at least
     * two digits, so month index 2 and day 5 give "-03-05".
     */
    public String getDate(){
        return format2Digits(this.getYear()) + "-" + format2Digits(this.getMonth() + 1) + "-" + format2Digits(this.getDayOfMonth());
    }


    private String format2Digits(int value){
        return String.format("%02d", value);
    }

    public void setPickerMargin(int margin){
        for (NumberPicker picker : mPickers) {
            // The cast holds because findNumberPicker took these pickers from a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) picker.getLayoutParams();
            layoutParams.setMargins(margin,0,margin,0);
            // On API 17 and later, start and end margins take precedence over left and right when
            // set, so both pairs get the same value.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
                layoutParams.setMarginStart(margin);
                layoutParams.setMarginEnd(margin);
            }
            picker.setLayoutParams(layoutParams);
        }

    }

    /**
     * 设置分割线颜色
     */
    public void setDividerColor(int color) {

        // Reaches the private divider field by reflection. If the platform lacks it, the exception
        // is printed and the loop moves on, leaving that divider unchanged.
        for (int i = 0; i < mPickers.size(); i++) {
            NumberPicker picker = mPickers.get(i);
            try {
                Field pf = NumberPicker.class.getDeclaredField("mSelectionDivider");
                pf.setAccessible(true);
                pf.set(picker, new ColorDrawable(color));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
