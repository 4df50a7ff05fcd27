/*
 * Pages the order management fragments in a ViewPager, taking each page's title from the static
 * title array by position.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单管理的四个页面 (顺序见 OrderManagerActivity.addFragment)
 */
public class CompletePagerAdapter extends FragmentPagerAdapter {

    public static String[] title = {"已接单", "未完成", "已完成", "已取消"};
    private List<Fragment> mFragments;

    public CompletePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must be called before the pager asks for pages. The list order must match title, and its
     * four entries are the only titles, so more than four pages would fail in getPageTitle.
     */
    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
