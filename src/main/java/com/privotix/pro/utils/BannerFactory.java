package com.privotix.pro.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class BannerFactory  {

    private final Context context;
    /**
     * One shared loader instance, reused for every banner this factory creates.
     */
    private final com.a.a.a.a_2 loader = com.a.a.a.a_2.a;

    public BannerFactory(Context context) {
        this.context = context;
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts with the screen density and truncates, e.g. 80dp at density 2.75 gives 220px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    public com.a.a.a_2 createBanner(String yandexId) {
        com.a.a.a_2 banner = com.a.a.a_2
                .a().c()
                .a(dpToPx(80)) // dp
                .b()
                .a()
                .d()
                .a(yandexId, loader.a(yandexId));

        return banner;
    }

}
