/*
 * Builds initials drawables sized at 80 dp converted to pixels with the context's display density.
 * The colour comes from the shared dark palette, keyed by the initials string.
 */
package com.privotix.pro.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.initials.drawable.InitialsDrawable;

public class BannerFactory  {

    private final Context context;
    /**
     * One shared palette, reused for every banner this factory creates.
     */
    private final UiUtils palette = UiUtils.darkPalette;

    public BannerFactory(Context context) {
        this.context = context;
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // applyDimension multiplies by the density, so 80 dp at density 2.0 gives 160.0; the int
        // cast then truncates any fraction toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public InitialsDrawable createBanner(String initials) {
        return new InitialsDrawable(initials, palette.getColor(initials), dpToPx(80)); // dp
    }

}
