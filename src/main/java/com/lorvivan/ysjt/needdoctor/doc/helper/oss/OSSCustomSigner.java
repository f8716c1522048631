/*
 * Supplies request signatures to the OSS client: the SDK passes each request's string to sign to
 * signContent, which signs it locally from the two key fields through OSSUtils.sign.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;

/**
 * 继承 @{@link OSSCustomSignerCredentialProvider} 类，自行实现签名的算法。
 */

public class OSSCustomSigner extends OSSCustomSignerCredentialProvider {

    private String ALIYUN_OSS_ACCESS_ID = "YOUR_OSS_ACCESS_ID";
    private String ALIYUN_OSS_ACCESS_SECRET = "YOUR_OSS_ACCESS_SECRET";

    @Override
    public String signContent(String content) {
        return OSSUtils.sign(ALIYUN_OSS_ACCESS_ID, ALIYUN_OSS_ACCESS_SECRET, content);
    }
}
