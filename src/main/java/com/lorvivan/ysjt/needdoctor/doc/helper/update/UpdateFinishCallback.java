/*
 * Default finish callback for the download service; it logs one debug line and ignores the success
 * flag.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper.update;

import com.lorvivan.ysjt.needdoctor.doc.helper.LogHelper;

public class UpdateFinishCallback implements UpdateServiceFinishCallback {
    @Override
    public void isDownloadApkSuccessful(boolean isSuccessful) {
        LogHelper.d("isDownloadApkSuccessful");
    }
}
