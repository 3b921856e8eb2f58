// Stand-in for the StartApp SDK's Banner: an empty view, no ad is ever shown.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {

    public Banner(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No ad is shown, so the banner takes no room in its parent.
        setMeasuredDimension(0, 0);
    }
}
