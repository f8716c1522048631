/*
 * Snapshot of one doctor's workbench figures read by Gson: identity fields, counts of
 * consultations and patients, and today's and cumulative income. Counts are ints and income
 * amounts are floats.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class BenchStatistics extends BaseType {
    @SerializedName("doctor_id")
    public long doctorId;
    @SerializedName("doctor_name")
    public String doctorName;
    @SerializedName("doctor_head_url")
    public String doctorHeadUrl;
    /**
     * Gson expects a JSON boolean here, unlike the 0/1 int flags read by Fans and
     * PhoneConsultConfig.
     */
    @SerializedName("is_sign")
    public boolean isSign;          //是否报道
    @SerializedName("dispatch_consult")
    public int dispatchConsult;     //派单
    @SerializedName("online_consult_count")
    public int onlineConsultCount; //在线咨询
    @SerializedName("patient_count")
    public int patientCount;     //集团下患者总数
    @SerializedName("patient_count_today_new")
    public int patientCountTodayNew;
    @SerializedName("income_today")
    public float incomeToday;           //今日收益
    @SerializedName("income_total")
    public float incomeTotal;        //累计收益

}
