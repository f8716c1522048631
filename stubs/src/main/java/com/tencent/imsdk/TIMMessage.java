// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which can't be had here.
package com.tencent.imsdk;

/**
 * One IM message. The app only counts the messages it is handed, so the stand-in carries no
 * content.
 */
public class TIMMessage {
}
