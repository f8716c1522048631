// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which can't be had here.
package com.tencent.imsdk;

/**
 * SDK log levels; InitBusiness.start takes one by its ordinal.
 */
public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
