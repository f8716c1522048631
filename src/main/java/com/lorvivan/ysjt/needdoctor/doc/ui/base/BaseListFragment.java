/*
 * Paged list fragment on the fragment_list layout. initView sets up the list and adapter, a swipe
 * refresh reloads from page 1, and the adapter's load-more callback fetches mPage. getDataWithView
 * asks getBizData for that page, replaces the data on page 1 or appends otherwise, and moves mPage
 * to the response's nextPage. Loading only starts by itself when hasInitRx returns true.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.ui.holder.ListHolder;

import rx.Observable;

public abstract class BaseListFragment<T extends BaseQuickAdapter,D> extends BaseDialogFragment {

    protected T mAdapter;
    /**
     * The page requested next. A value of 1 means the list is replaced. Refresh sets it back to 1,
     * and each success sets it to pagination.nextPage.
     */
    protected int mPage = 1;
    ListHolder listHolder;
    public T getAdapter() {
        return mAdapter;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View contentView) {
        listHolder = new ListHolder(contentView);
        if (hasLineDivider())
            listHolder.initVerticalListAddLineDivider(getContext());
        else
            listHolder.initVerticalList(getContext());

        // initAdapter runs before initContentView, so subclasses can use mAdapter there; it must
        // return an adapter because listeners are set on it right after.
        mAdapter = initAdapter();
        listHolder.setAdapter(mAdapter);

        initContentView(contentView);

        listHolder.swipe.setOnRefreshListener(()->{
            mPage = 1;
            getDataWithView();
        });

        mAdapter.setOnLoadMoreListener(()->{
            if (hasInitRx()) {
                getDataWithView();
            }
        }, listHolder.rvList);

        if (hasInitRx()) {
            listHolder.setSwipeRefreshing();
            getDataWithView();
        }

    }

    protected void getDataWithView() {
        startTask(this.getBizData(mPage), response -> {
                    // Example: page 1 returns nextPage 2 with more to come, so the list is
                    // replaced and mPage becomes 2, and the next load-more appends page 2.
                    if (mPage == 1) {
                        mAdapter.setNewData(response.data);
                    } else {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(response.data);
                    }
                    mPage = response.pagination.nextPage;
                    if (!response.pagination.hasMore()) {
                        mAdapter.loadMoreEnd(true);
                    }
                },
                e -> {
                    // On failure, load-more is marked failed, the error is toasted and mPage is
                    // left as it was, so the next attempt repeats the same page. The spinner is
                    // cleared by the unsubscribe action after success, error or destroy.
                    mAdapter.loadMoreFail();
                    defOnError(e);
                }, () -> listHolder.setSwipeRefreshDone());
    }

    public void refreshBizData() {
        listHolder.setSwipeRefreshing();
        mPage = 1;
        getDataWithView();
    }

    protected abstract boolean hasInitRx();

    protected abstract T initAdapter();

    protected abstract boolean hasLineDivider();

    protected abstract void initContentView(View contentView);

    protected abstract Observable<ListResponse<D>> getBizData(int page);
}
