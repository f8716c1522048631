/*
 * Base fragment that inflates the subclass layout once, binds it with ButterKnife and hands it to
 * initView, then returns that same view on later onCreateView calls. Optional EventBus
 * registration happens with that first inflation. It is undone in onDestroy, not onDestroyView,
 * along with the ButterKnife unbind. The startTask overloads bind an Observable to the fragment
 * DESTROY event, compose RxUtil.ioToMainThread, and default to defOnError, which shows the failure
 * as a toast.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseResponse;
import com.lorvivan.ysjt.needdoctor.doc.util.RxUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public abstract class BaseFragment extends RxFragment {
    /**
     * Cached across onCreateView calls; it stays null until the first inflation with a positive
     * layout id.
     */
    protected View mContentView = null;
    Unbinder unbinder;
    /**
     * Read in the first onCreateView and in onDestroy, so setNeedOnBus has to be called before the
     * view is first created.
     */
    private boolean mNeedOnBus;

    protected void setNeedOnBus(boolean mNeedOnBus) {
        this.mNeedOnBus = mNeedOnBus;
    }

    @LayoutRes
    protected abstract int getLayoutResID();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContentView == null) {
            int layoutResID = getLayoutResID();
            if (layoutResID > 0) {
                // Inflated without a parent, so the view is not attached here; the framework adds
                // the returned view to the container.
                mContentView = inflater.inflate(layoutResID, null);
                unbinder = ButterKnife.bind(this, mContentView);
                initView(mContentView);
            }
            if (mNeedOnBus) {
                EventBus.getDefault().register(this);
            }
        } else {
            // A cached view may still be attached to its previous container; detaching it first
            // avoids the IllegalStateException Android throws when a child that already has a
            // parent is added again.
            ViewParent parent = mContentView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        // unbinder is only set when a layout was inflated
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mNeedOnBus) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected abstract void initView(View contentView);

    /**
     * The subscription ends in onDestroy, not onDestroyView, so callbacks can still run while the
     * fragment lives without a visible view; bound views are only released at the same point.
     */
    protected <T> void startTask(Observable<T> observable, Action1<? super T> action, Action1<Throwable> onError) {
        observable
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxUtil.<T>ioToMainThread())
                .subscribe(action, onError);
    }

    /**
     * onUnsubscribe runs once the subscription ends, by completion, error or the destroy event.
     */
    protected <T> void startTask(Observable<T> observable, Action1<? super T> action, Action1<Throwable> onError, Action0 onUnsubscribe) {
        observable
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxUtil.<T>ioToMainThread())
                .doOnUnsubscribe(onUnsubscribe)
                .subscribe(action, onError);
    }

    protected <T> void startTask(Observable<T> observable, Action1<? super T> action) {
        startTask(observable, action, this::defOnError);
    }

    protected <T> void startTask(Observable<T> observable, Action1<? super T> action, Action0 onUnsubscribe) {
        startTask(observable, action, this::defOnError, onUnsubscribe);
    }

    /**
     * Converts an HttpException to a BaseResponse and toasts its message; any other error toasts
     * getMessage().
     */
    protected void defOnError(Throwable e) {
        if (e instanceof HttpException) {
            BaseResponse response = BaseResponse.convert((HttpException) e);
            ToastHelper.show(getContext(), response.message);
        } else {
            ToastHelper.show(getContext(), e.getMessage());
        }
    }

}
