package com.lorvivan.ysjt.needdoctor.doc.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava 线程切换
 */

public class RxUtil {

    /**
     * Subscribes (does the work) on the io scheduler and delivers the results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> ioToMainThread() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
