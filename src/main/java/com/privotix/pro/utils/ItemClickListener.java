/*
 * Callback invoked with the clicked view and an int position.
 */
package com.privotix.pro.utils;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position) ;
}
