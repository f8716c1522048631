/*
 * Paged list fragment fed by a Response<D>. getListData picks the rows out of each response, and
 * getBizDataSucceed receives the response after each successful page. It extends BaseFragment, not
 * BaseDialogFragment. Its first load goes through refreshBizData, which shows the refresh spinner
 * and starts from page 1. A response without pagination is treated as the last page.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.type.common.Response;
import com.lorvivan.ysjt.needdoctor.doc.ui.holder.ListHolder;

import java.util.List;

import rx.Observable;

public abstract class BaseListWithTypeFragment<T extends BaseQuickAdapter,D> extends BaseFragment {
    protected T mAdapter;
    /**
     * The page requested next. Refresh paths set it to 1, and each response that has pagination
     * sets it to nextPage.
     */
    protected int mPage = 0;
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

        // With hasInitRx false nothing loads and load-more does nothing until refreshBizData is
        // called from outside.
        if (hasInitRx())
            refreshBizData();

    }

    protected void getDataWithView() {
        startTask(this.getBizData(mPage), response -> {
                    if (mPage == 1) {
                        // Page 1 replaces the adapter data; any other page completes the pending
                        // load-more and appends.
                        mAdapter.setNewData(getListData(response));
                    } else {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(getListData(response));
                    }
                    // 分页数据
                    if (response.pagination != null){
                        // Without pagination, mPage is left unchanged and load-more is ended, so
                        // the list stays on one page until a refresh. With pagination, hasMore
                        // false ends loading the same way.
                        mPage = response.pagination.nextPage;
                        if (!response.pagination.hasMore()) {
                            mAdapter.loadMoreEnd(true);
                        }
                    }else {
                        mAdapter.loadMoreEnd(true);
                    }
                    // Called after the adapter has the rows and paging is updated, so the subclass
                    // sees the list already in its new state.
                    getBizDataSucceed(response);

                },
                e -> {
                    // On error, load-more is marked failed and mPage stays put, so scrolling again
                    // retries the same page; setSwipeRefreshDone runs from the unsubscribe action
                    // in every case.
                    mAdapter.loadMoreFail();
                    defOnError(e);
                }, () -> listHolder.setSwipeRefreshDone());
    }

    protected abstract void getBizDataSucceed(Response<D> response);

    public void refreshBizData() {
        listHolder.setSwipeRefreshing();
        mPage = 1;
        getDataWithView();
    }

    protected abstract boolean hasInitRx();

    protected abstract T initAdapter();

    protected abstract boolean hasLineDivider();

    protected abstract void initContentView(View contentView);

    protected abstract Observable<Response<D>> getBizData(int page);

    protected abstract List getListData(Response<D> response);
}
