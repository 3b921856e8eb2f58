/*
 * Base for the app's fragments: once the view exists, it binds views through ViewBinder, then
 * calls initViews and then initData.
 */
package com.privotix.pro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.privotix.pro.utils.ViewBinder;

public abstract class BaseFragment extends Fragment {

    protected abstract void initViews();
    protected abstract void initData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewBinder.bind(this, view);
        initViews();
        initData();
    }
}
