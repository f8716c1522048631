/*
 * Holds the SwipeRefreshLayout and RecyclerView of a pull-to-refresh list layout and gives screens
 * shortcuts to set its layout manager, divider, adapter and spinner state. Construct it with the
 * inflated content view, then call one of the init methods before setAdapter.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.holder;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.widget.LineDivider;

/**
 * 下拉刷新列表的视图持有者，视图取自含有 swipe 与 rv_list 的布局
 */

public class ListHolder {
    public SwipeRefreshLayout swipe;
    public RecyclerView rvList;

    public ListHolder(View contentView) {
        // The layout must contain both ids; if one is missing, the field is null and the later
        // calls throw NullPointerException.
        swipe = contentView.findViewById(R.id.swipe);
        rvList = contentView.findViewById(R.id.rv_list);
    }

    public void initVerticalList(Context context) {
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * A vertical list with a gray line between rows.
     */
    public void initVerticalListAddLineDivider(Context context) {
        initVerticalList(context);
        // Each call adds one more decoration, so this belongs in one-time setup.
        rvList.addItemDecoration(new LineDivider(context));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        rvList.setAdapter(adapter);
    }

    /**
     * Shows the refresh spinner.
     */
    public void setSwipeRefreshing() {
        swipe.setRefreshing(true);
    }

    /**
     * Hides the refresh spinner.
     */
    public void setSwipeRefreshDone() {
        swipe.setRefreshing(false);
    }
}
