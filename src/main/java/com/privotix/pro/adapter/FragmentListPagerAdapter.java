/*
 * Feeds a view pager with fragments from a list, in the order addFragment was called; the page
 * count is the list size.
 */
package com.privotix.pro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(final FragmentManager manager) {
        super(manager);
    }

    /**
     * No notification is sent here; the pager shows the new page once notifyDataSetChanged() is
     * called.
     */
    public void addFragment(final Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(final int position) {
        return fragments.get(position);
    }

    // Every page is treated as changed on notifyDataSetChanged()
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
