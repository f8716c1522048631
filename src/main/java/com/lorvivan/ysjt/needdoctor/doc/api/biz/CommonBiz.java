package com.lorvivan.ysjt.needdoctor.doc.api.biz;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.lorvivan.ysjt.needdoctor.doc.api.manager.HttpManager;
import com.lorvivan.ysjt.needdoctor.doc.helper.BitmapHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.AppInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.Dict;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.type.common.Response;
import com.lorvivan.ysjt.needdoctor.doc.util.CommonUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * @Description: 通用
 */
public class CommonBiz {
    /**
     * 获取字典
     *
     * @return Observable
     */
    public static Observable<ListResponse<Dict>> getDicts(String type) {
        // type is forwarded unchanged, so a null or empty type reaches the server as given.
        return HttpManager.getInstance().getHttpApi().getDicts(type);
    }

    /**
     * 定时任务
     *
     * @param second 秒
     * @return Observable
     */
    public static Observable<Long> loopBySeconds(int second) {
        // Emits 0, 1, 2, … starting one full period after subscription, then once per period, and
        // never completes; callers must unsubscribe to stop it.
        return Observable.interval(second, TimeUnit.SECONDS);
    }

    /**
     * 倒计时
     *
     * @param intervalSeconds 间隔秒数
     * @param count           次数
     * @return Observable
     */
    public static Observable<Long> countDownTimer(int intervalSeconds, int count) {
        // For example, intervalSeconds=1 and count=60 emits 0 to 59, one per second, then
        // completes.
        return Observable.interval(intervalSeconds, TimeUnit.SECONDS).take(count);
    }

    /**
     * 定时
     *
     * @param millis 毫秒
     * @return Observable
     */
    public static Observable<Long> timer(int millis) {
        // For example, timer(500) emits 0 once after half a second.
        return Observable.timer(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * 压缩图片
     *
     * @param context
     * @param imgUri
     * @return
     */
    public static Observable<Bitmap> compressImage(Context context, Uri imgUri) {
        // Runs on the subscribing thread. Any URI whose string contains "content" is resolved to a
        // file path through CommonUtil, using the KitKat variant on API 19 and later. Other URIs
        // use their path directly. The image is resized first, then quality-compressed, and the
        // one bitmap is followed by completion.
        return Observable.unsafeCreate(subscriber -> {
            subscriber.onNext(BitmapHelper.compressByQuality(
                    BitmapHelper.compressBySize(imgUri.toString().contains("content")
                            ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                            ? CommonUtil.handleImageOnKitKat(context, imgUri)
                            : CommonUtil.getImagePath(context, imgUri, null))
                            : new File(imgUri.getPath()).getPath(), 852, 619), 100));
            subscriber.onCompleted();
        });
    }

    /**
     * 最新的版本信息
     *
     * @param type 1:doc 2:pt
     * @return Observable
     */
    public static Observable<Response<AppInfo>> getAppVersionNewest(String type, long versionNo) {
        // versionNo is sent alongside type so the server can compare it with the newest release.
        return HttpManager.getInstance().getHttpApi().getAppVersionNewest(type,versionNo);
    }
}
