/*
 * Holds one system message for a user, with its type, linked business record, title, two summary
 * texts, receive time and read state.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 系统消息
 */

public class SysMessage extends BaseType {

    @SerializedName("id")
    public long id;
    @SerializedName("user_type")
    public String userType;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("msg_type")
    public int msgType;
    @SerializedName("business_type")
    public String businessType;
    @SerializedName("business_id")
    public long businessId;
    @SerializedName("detail_param")
    public String detailParam;
    @SerializedName("title")
    public String title;
    @SerializedName("intro_main")
    public String introMain;
    @SerializedName("intro_minor")
    public String introMinor;
    @SerializedName("receive_time")
    public long receiveTime;
    /**
     * The server sends the read flag as an int; isRead() below turns it into a boolean.
     */
    @SerializedName("is_read")
    public int isRead;
    @SerializedName("read_time")
    public long readTime;

    /**
     * True only when the flag is exactly 1, so 0, any other number or an absent key (left at 0)
     * all count as unread.
     */
    public boolean isRead() {
        return isRead == 1;
    }
}
