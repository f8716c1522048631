/*
 * Holds one phone-consultation order that Gson fills from JSON, with each field bound to the key
 * named in its @SerializedName, plus a nested patient record. The getters turn raw fields into
 * display text: a date with its slot name, a minute count, a formatted amount and a call-way
 * label. getItemType sorts the order into one of two list layouts by its status, so an adapter
 * that reads MultiItemEntity can pick a row layout per order.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.constant.PhoneOrderConstant;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;
import com.lorvivan.ysjt.needdoctor.doc.util.NumberUtil;
import com.lorvivan.ysjt.needdoctor.doc.util.StringUtil;

/**
 * @Description 电话订单
 */

public class PhoneOrder extends BaseType implements MultiItemEntity {

    /**
     * getItemType returns this layout type for every status other than STATUS_WAITING_CONSULT.
     */
    public static final int TYPE_END = 0;
    /**
     * getItemType returns this layout type only when status equals STATUS_WAITING_CONSULT.
     */
    public static final int TYPE_WAIT = 1;

    @SerializedName("id")
    public long id;
    @SerializedName("appointment_begin")
    public long appointmentBegin;
    @SerializedName("appointment_end")
    public long appointmentEnd;
    @SerializedName("appointment_date")
    public long appointmentDate;
    @SerializedName("appointment_time_slot")
    public int appointmentTimeSlot;
    @SerializedName("appointment_time_slot_name")
    public String appointmentTimeSlotName;
    @SerializedName("add_time")
    public long addTime;
    @SerializedName("consult_begin")
    public long consultBegin;
    @SerializedName("consult_end")
    public long consultEnd;
    @SerializedName("order_code")
    public String orderCode;
    @SerializedName("order_type")
    public String orderType;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("user_identifier")
    public String userIdentifier;
    @SerializedName("user")
    public UserBean user;
    @SerializedName("doctor_id")
    public long doctorId;
    @SerializedName("doctor_identifier")
    public String doctorIdentifier;
    @SerializedName("patient_phone")
    public String patientPhone;
    @SerializedName("call_way")
    public int callWay;
    @SerializedName("price")
    public int price;
    /**
     * 状态(10:待付款,20:待通话,30:通话完毕,40:已删除)
     */
    @SerializedName("status")
    public int status;
    @SerializedName("status_name")
    public String statusName;
    @SerializedName("paid_time")
    public long paidTime;
    @SerializedName("call_count")
    public int callCount;
    @SerializedName("finish_time")
    public long finishTime;
    @SerializedName("second_to_begin")
    public int secondToBegin;
    @SerializedName("second_to_end")
    public int secondToEnd;
    @SerializedName("status_msg")
    public String statusMsg;
    @SerializedName("cashier_url")
    public String cashierUrl;
    @SerializedName("is_patient_del")
    public int isPatientDel;
    @SerializedName("is_doctor_del")
    public int isDoctorDel;
    /**
     * 预约时长
     */
    @SerializedName("duration")
    public int duration;
    @SerializedName("today_count")
    public int todayCount;
    @SerializedName("amt")
    public float amt;
    @SerializedName("dypls_get_count")
    public int dyplsGetCount;
    /**
     * The JSON key stays cancle_reason while the field is cancelReason; changing the key string
     * would stop Gson from filling this field, and the same holds for cancle_time below.
     */
    @SerializedName("cancle_reason")
    public String cancelReason;
    @SerializedName("cancle_time")
    public long cancelTime;
    @SerializedName("gmt_modified")
    public long gmtModified;
    /**
     * 订单分列
     */
    public int itemType;

    /**
     * Joins the appointment date, as formatted by DateTimeUtils.timeStampToYearMonthDay, with the
     * slot name and one space between them; a null slot name shows as the text null through string
     * concatenation.
     */
    public String getServeDate(){
        return DateTimeUtils.timeStampToYearMonthDay(appointmentDate) + " " + appointmentTimeSlotName;
    }

    /**
     * 是否是立即通话
     */
    public boolean isCall() {
        // True only for the WAY_CALL value; WAY_CALLBACK and any other callWay give false.
        return callWay == PhoneOrderConstant.WAY_CALL;
    }

    /**
     * 展示预约时长
     */
    public String getDurationMinute(Context context) {
        // Puts the raw duration into the minute_num string resource, so a duration of 15 fills
        // that resource's placeholder with 15.
        return context.getString(R.string.minute_num, duration);
    }

    public String getAmt() {
        return NumberUtil.formatFloat(amt);
    }

    @Override
    public int getItemType() {
        // itemType is recomputed and stored on every call, so a value set on the field directly is
        // overwritten the next time an adapter asks for the type.
        if (status != PhoneOrderConstant.STATUS_WAITING_CONSULT) {
            itemType = TYPE_END;
        } else {
            itemType = TYPE_WAIT;
        }
        return itemType;
    }

    public String getCallWay(Context context) {
        // way starts empty, so a callWay that matches neither constant returns "" instead of a
        // label.
        String way = "";
        switch (callWay) {
            case PhoneOrderConstant.WAY_CALL:
                way = context.getString(R.string.direct_call);
                break;
            case PhoneOrderConstant.WAY_CALLBACK:
                way = context.getString(R.string.appointment_callback);
                break;
        }
        return way;
    }

    /**
     * Nested patient record.
     */
    public static class UserBean extends BaseType {

        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("birth")
        public long birth;
        @SerializedName("age")
        public int age;
        @SerializedName("sex")
        public int sex;
        @SerializedName("image")
        public String image;

        /**
         * The age text comes from StringUtil.formatAge with the raw age field.
         */
        public String getAge(Context context) {
            return StringUtil.formatAge(context, age);
        }

        //患者性别和姓名和年龄
        public String getNameAgeSex(Context context) {
            // Builds name（sex，age） with full-width brackets and comma, using the bare age number
            // and not formatAge; name must be non-null, because the StringBuilder(String)
            // constructor throws NullPointerException on null.
            return new StringBuilder(name).append("（").append(StringUtil.formatSex(context, sex))
                    .append("，").append(age).append("）").toString();
        }
    }
}
