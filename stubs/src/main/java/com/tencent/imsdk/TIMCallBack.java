// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which can't be had here.
package com.tencent.imsdk;

/**
 * Result of an SDK call: onSuccess, or onError with a code and a description.
 */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
