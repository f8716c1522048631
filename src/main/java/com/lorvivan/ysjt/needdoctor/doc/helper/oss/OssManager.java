/*
 * Uploads local images to one OSS bucket under a fixed folder and builds their public web URLs. A
 * single lazily created instance holds an OSSClient, configured once with timeouts, retry and
 * concurrency limits and the local signer. asyncPutImage returns the SDK's async task, or null
 * when the name is empty or the file is missing, and its callbacks only log the outcome. getOssUrl
 * must be given the same object name that was uploaded for the URL to point at the stored file.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lorvivan.ysjt.needdoctor.doc.helper.LogHelper;
import com.lorvivan.ysjt.needdoctor.doc.util.FileUtil;

import java.io.File;

public class OssManager {

    // -Ddoc.oss.endpoint=http://127.0.0.1:<port> sends the uploads to a stand-in
    private static final String ENDPOINT = System.getProperty("doc.oss.endpoint", "http://oss-cn-hangzhou.aliyuncs.com");
    private static final String BUCKET = "crm-91";
    private static final String FOLDER = "91doc-app/";
    /**
     * Public URL prefix built from the bucket name; it stays on the Hangzhou host even when the
     * endpoint property points elsewhere.
     */
    private static final String OSS_BASE_WEB = "http://" + BUCKET + ".oss-cn-hangzhou.aliyuncs.com/";

    private static OssManager ossManager;
    private OSS mOss;
    private Context mContext;

    /**
     * Creates the instance lazily with double-checked locking. It keeps the application context
     * rather than the caller's, so the singleton never holds an Activity.
     */
    public static OssManager getInstance(Context context) {
        if (ossManager == null) {
            synchronized (OssManager.class) {
                if (ossManager == null) {
                    ossManager = new OssManager(context.getApplicationContext());
                }
            }
        }
        return ossManager;
    }

    private OssManager(Context context) {
        mContext = context;
        OSSCredentialProvider credentialProvider = new OSSCustomSigner();
        ClientConfiguration config = new ClientConfiguration();
        // Connection and socket timeouts are 15000 ms, at most 5 requests run at once, and a
        // failing request is retried up to 2 times.
        config.setConnectionTimeout(15000);
        config.setSocketTimeout(15000);
        config.setMaxConcurrentRequest(5);
        config.setMaxErrorRetry(2);
        // Host header the SDK sends when ENDPOINT is an IP, as the stand-in's is
        config.setIpWithHeader(BUCKET + ".oss-cn-hangzhou.aliyuncs.com");
        mOss = new OSSClient(mContext, ENDPOINT, credentialProvider, config);
    }

    /**
     * For example, objectName "abc.jpg" gives the prefix plus "91doc-app/abc.jpg", the same key
     * asyncPutImage stores the upload under.
     */
    public static String getOssUrl(String objectName) {
        return OSS_BASE_WEB + FOLDER + objectName;
    }

    public OSSAsyncTask asyncPutImage(File file) {
        // The object name is not returned, so a caller that needs the URL must derive the same
        // name with FileUtil.getFileMd5Name and pass it to getOssUrl.
        String fileName = FileUtil.getFileMd5Name(file);
        return asyncPutImage(fileName, file.getPath());
    }

    public OSSAsyncTask asyncPutImage(String objectName, String localFile) {
        // An empty name or a missing file returns null before any request is made, so callers must
        // null-check the task; a null objectName throws NullPointerException here.
        if (objectName.equals("")) {
            LogHelper.d("AsyncPutImage ObjectNull");
            return null;
        }
        File file = new File(localFile);
        if (!file.exists()) {
            LogHelper.d("AsyncPutImage FileNotExist");
            LogHelper.d("LocalFile " + localFile);
            return null;
        }
        // The key is FOLDER plus objectName, matching the path getOssUrl appends to the web
        // prefix.
        PutObjectRequest put = new PutObjectRequest(BUCKET, FOLDER + objectName, localFile);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        // The callbacks only log, so the returned task is the caller's only way to learn whether
        // the upload succeeded or failed.
        return mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogHelper.d("PutObject UploadSuccess");
                LogHelper.d("ETag " + result.getETag());
                LogHelper.d("RequestId " + result.getRequestId());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                    clientException.toString();
                }
                if (serviceException != null) {
                    LogHelper.e("ErrorCode", serviceException.getErrorCode());
                    LogHelper.e("RequestId", serviceException.getRequestId());
                    LogHelper.e("HostId", serviceException.getHostId());
                    LogHelper.e("RawMessage", serviceException.getRawMessage());
                    serviceException.toString();
                }
            }
        });
    }

}
