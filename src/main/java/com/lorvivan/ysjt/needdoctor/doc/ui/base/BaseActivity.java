/*
 * Base activity that inflates the subclass layout on create, binds its views with ButterKnife,
 * calls initView and can register on the default EventBus, then undoes the binding and
 * registration on destroy. Background work goes through the startTask and startTaskUntilPause
 * overloads. These tie an Observable to the DESTROY or PAUSE lifecycle event, compose
 * RxUtil.ioToMainThread, and fall back to defOnError, which shows the failure as a toast. Resume
 * and pause are reported to MobclickAgent.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvivan.ysjt.needdoctor.doc.api.manager.HttpManager;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseResponse;
import com.lorvivan.ysjt.needdoctor.doc.util.RxUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Read in onCreate and again in onDestroy, so a subclass must call setNeedOnBus before
     * super.onCreate for registration to happen, and must leave it unchanged afterwards so
     * register and unregister stay paired.
     */
    private boolean mNeedOnBus;

    Unbinder unbinder;


    protected void setNeedOnBus(boolean mNeedOnBus) {
        this.mNeedOnBus = mNeedOnBus;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HttpManager.init(this);
        // A value of zero or less skips setContentView, the ButterKnife binding and initView, and
        // leaves unbinder null; EventBus registration still follows.
        int layoutResID = getLayoutResID();
        if (layoutResID > 0) {
            setContentView(layoutResID);
            unbinder = ButterKnife.bind(this);
            initView();
        }
        if (mNeedOnBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mNeedOnBus) {
            EventBus.getDefault().unregister(this);
        }
        // unbinder is only set when a layout was inflated
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume and pause is reported to the Umeng MobclickAgent after the framework call.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @LayoutRes
    protected abstract int getLayoutResID();

    protected abstract void initView();

    /**
     * bindUntilEvent(DESTROY) is composed first, so the subscription is dropped when the activity
     * is destroyed and action or onError are not called after that; the RxUtil.ioToMainThread
     * transformer is applied next.
     */
    protected <T> void startTask(Observable<T> observable, Action1<? super T> action, Action1<Throwable> onError) {
        observable
                .compose(this.<T>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<T>ioToMainThread())
                .subscribe(action, onError);
    }

    /**
     * doOnUnsubscribe is added last, so onUnsubscribe runs whenever the subscription ends, whether
     * by completion, by error or by the destroy event.
     */
    protected <T> void startTask(Observable<T> observable, Action1<? super T> action, Action1<Throwable> onError, Action0 onUnsubscribe) {
        observable
                .compose(this.<T>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<T>ioToMainThread())
                .doOnUnsubscribe(onUnsubscribe)
                .subscribe(action, onError);
    }

    protected <T> void startTask(Observable<T> observable, Action1<? super T> action) {
        // Passes defOnError, so a failure is shown as a toast.
        startTask(observable, action, this::defOnError);
    }

    protected <T> void startTask(Observable<T> observable, Action1<? super T> action, Action0 onUnsubscribe) {
        startTask(observable, action, this::defOnError, onUnsubscribe);
    }

    /**
     * Same chain as startTask but bound to the PAUSE event, so work started in onResume is cut off
     * when the activity pauses, and onUnsubscribe still runs then.
     */
    protected <T> void startTaskUntilPause(Observable<T> observable, Action1<? super T> action, Action1<Throwable> onError, Action0 onUnsubscribe) {
        observable
                .compose(this.<T>bindUntilEvent(ActivityEvent.PAUSE))
                .compose(RxUtil.<T>ioToMainThread())
                .doOnUnsubscribe(onUnsubscribe)
                .subscribe(action, onError);
    }

    protected <T> void startTaskUntilPause(Observable<T> observable, Action1<? super T> action, Action0 onUnsubscribe) {
        startTaskUntilPause(observable, action, this::defOnError, onUnsubscribe);
    }

    protected <T> void startTaskUntilPause(Observable<T> observable, Action1<? super T> action, Action1<Throwable> onError) {
        observable
                .compose(this.<T>bindUntilEvent(ActivityEvent.PAUSE))
                .compose(RxUtil.<T>ioToMainThread())
                .subscribe(action, onError);
    }

    protected <T> void startTaskUntilPause(Observable<T> observable, Action1<? super T> action) {
        startTaskUntilPause(observable, action, this::defOnError);
    }


    /**
     * A Retrofit HttpException is converted to a BaseResponse and its message is shown; any other
     * throwable shows its own getMessage text.
     */
    protected void defOnError(Throwable e) {
        if (e instanceof HttpException) {
            ToastHelper.show(this,BaseResponse.convert((HttpException) e).message);
        }else{
            ToastHelper.show(this,e.getMessage());
        }
    }

}
