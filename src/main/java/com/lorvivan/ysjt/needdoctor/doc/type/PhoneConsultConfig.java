/*
 * Phone consultation settings as Gson reads them: a price, two 0/1 switches and six time-slot
 * strings. isCallback and isCalled turn the switches into booleans, and hasTimeSlot reports
 * whether any slot is chosen.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class PhoneConsultConfig extends BaseType {
    @SerializedName("id")
    public long id;
    @SerializedName("doctor_id")
    public long doctorId;
    /**
     * An int, unlike the float money fields elsewhere in these types, so it holds no fractional
     * price.
     */
    @SerializedName("price")
    public int price;
    @SerializedName("is_callback")
    public int isCallback;      //是否电话预约回拨
    @SerializedName("is_called")
    public int isCalled;        //是否呼入
    /**
     * Slots are Strings compared to "1", so only exactly "1" counts; "0", " 1" or "true" do not.
     */
    @SerializedName("time_slot1")
    public String timeSlot1;    //8~10
    @SerializedName("time_slot2")
    public String timeSlot2;    //10~12
    @SerializedName("time_slot3")
    public String timeSlot3;    //13~15
    @SerializedName("time_slot4")
    public String timeSlot4;    //15~17
    @SerializedName("time_slot5")
    public String timeSlot5;    //18~20
    @SerializedName("time_slot6")
    public String timeSlot6;    //20~22


    public boolean isCallback() {
        return isCallback == 1;
    }

    public boolean isCalled() {
        return isCalled == 1;
    }

    /**
     * True when any of the six slots equals "1", checked in order and stopping at the first match.
     * A null slot (never set on a new config) counts as not chosen.
     */
    public boolean hasTimeSlot() {
        if ("1".equals(timeSlot1)) {
            return true;
        }
        if ("1".equals(timeSlot2)) {
            return true;
        }
        // With slot1 "0", slot2 null and slot3 "1", the result is true here and slots 4 to 6 are
        // never read.
        if ("1".equals(timeSlot3)) {
            return true;
        }
        if ("1".equals(timeSlot4)) {
            return true;
        }
        if ("1".equals(timeSlot5)) {
            return true;
        }
        if ("1".equals(timeSlot6)) {
            return true;
        }
        return false;
    }
}
