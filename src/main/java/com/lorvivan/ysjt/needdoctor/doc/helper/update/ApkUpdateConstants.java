/*
 * Intent extra keys shared by UpdateHelper, which writes the download request, and UpdateService,
 * which reads it.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper.update;

public interface ApkUpdateConstants {
    String BUNDLE_KEY_APK_DOWNLOAD_URL        = "bundle_key_apk_download_url";
    String BUNDLE_KEY_FINISH_CALLBACK         = "bundle_key_finish_callback";
    String BUNDLE_KEY_INSTALLED_AUTOMATICALLY  = "bundle_key_installed_automaticlly";
}
