/*
 * Supplies strings to a wheel picker from a list that starts empty.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮的文字列表
 */
public class ArrayWheelAdapter implements WheelAdapter<String> {

    private List<String> mStrings = new ArrayList<>();

    public void setStrings(List<String> strings) {
        // The given list is kept, not copied, so later changes to it show up in the wheel; passing
        // null makes getItemsCount throw.
        mStrings = strings;
    }

    @Override
    public int getItemsCount() {
        return mStrings.size();
    }

    @Override
    public String getItem(int index) {
        return mStrings.get(index);
    }

    @Override
    public int indexOf(Object o) {
        return mStrings.indexOf(o);
    }
}
