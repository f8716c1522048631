// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which can't be had here.
package com.tencent.imsdk;

import java.util.List;

/**
 * Told about newly arrived messages. Returning true stops the messages from reaching the
 * listeners added after this one.
 */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
