// Stand-in for the Tencent TLS sign-in library (com.tencent.qcloud.tlslibrary), which can't be had here.
package com.tencent.qcloud.tlslibrary.service;

/**
 * The TLS account store: who last signed in through TLS on this device, and with what signature.
 * This app never signs in through TLS (its IM identifier and signature come from its own server)
 * and the stand-in offers no TLS sign-in, so the store is always empty.
 */
public class TLSService {
    private static final TLSService INSTANCE = new TLSService();

    private TLSService() {
    }

    public static TLSService getInstance() {
        return INSTANCE;
    }

    /**
     * The user who last signed in through TLS: none, so null.
     */
    public String getLastUserIdentifier() {
        return null;
    }

    /**
     * The stored signature of a TLS user: none is stored, so null.
     */
    public String getUserSig(String identifier) {
        return null;
    }
}
