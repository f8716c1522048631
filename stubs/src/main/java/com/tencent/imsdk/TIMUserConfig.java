// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which can't be had here.
package com.tencent.imsdk;

/**
 * The per-user session settings handed to TIMManager.setUserConfig. The kit's events attach
 * their session listeners to it; the stand-in has no session events to report, so it holds none.
 */
public class TIMUserConfig {
}
