/*
 * Serializable result hook carried in the service intent, reporting download success.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper.update;

import java.io.Serializable;

/**
 * Describe: 更新服务完成回调.
 */
public interface UpdateServiceFinishCallback extends Serializable {

    void isDownloadApkSuccessful(boolean isSuccessful);

}
