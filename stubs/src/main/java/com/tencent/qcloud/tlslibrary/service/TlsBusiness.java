// Stand-in for the Tencent TLS sign-in library (com.tencent.qcloud.tlslibrary), which can't be had here.
package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;

/**
 * Sets up TLS and signs TLS users out. The stand-in TLSService stores no accounts (see there), so
 * there is nothing to set up and nothing to forget.
 */
public class TlsBusiness {

    private TlsBusiness() {
    }

    public static void init(Context context) {
    }

    public static void logout(String identifier) {
    }
}
