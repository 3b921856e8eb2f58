package com.privotix.pro;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privotix.pro.activity.InfoActivity;
import com.privotix.pro.connection.TvData;

/** Reads and taps the cells of the app's channel grids as the user would. */
abstract class GridTestBase extends AppTestBase {

    /** The main screen's page of the given type, once its view exists. */
    static <T extends Fragment> T page(FragmentActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recycler_tv);
    }

    /** The cell at an adapter position, scrolled into view and laid out. */
    View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        assertTrue(host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    String title(RecyclerView list, int position) {
        return ((TextView) cell(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Taps the cell and returns the channel that the detail screen it opens was given. */
    TvData tap(RecyclerView list, int position) {
        cell(list, position).performClick();
        assertTrue(host.runUntil(() -> host.top() instanceof InfoActivity, 5000));
        return (TvData) host.top().getIntent().getSerializableExtra("tv_data");
    }
}
