/*
 * Carries an account's earning and expense totals plus a list of individual balance movements, all
 * filled by Gson from one JSON response. Each Record describes one movement; the outer totals are
 * read alongside the list and nothing here computes them from it.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

import java.util.List;

public class AccountBalanceRecord extends BaseType {


    @SerializedName("total_earning")
    public float totalEarning;
    @SerializedName("total_expense")
    public float totalExpense;

    /**
     * Stays null if the response has no record_list key, since Gson leaves absent fields at their
     * defaults.
     */
    @SerializedName("record_list")
    public List<Record> recordList;

    public static class Record {

        @SerializedName("id")
        public long id;
        @SerializedName("account_id")
        public long accountId;
        @SerializedName("balance_before")
        public float balanceBefore;
        @SerializedName("amt")
        public float amt;
        @SerializedName("balance_after")
        public float balanceAfter;
        /**
         * Like status and record_classify, this int code arrives with a matching *_name string in
         * the same record.
         */
        @SerializedName("record_type")
        public int recordType;
        @SerializedName("record_type_name")
        public String recordTypeName;
        @SerializedName("pay_way")
        public String payWay;
        @SerializedName("status")
        public int status;
        @SerializedName("status_name")
        public String statusName;
        @SerializedName("record_classify")
        public int recordClassify;
        @SerializedName("record_classify_name")
        public String recordClassifyName;
        @SerializedName("trade_date")
        public long tradeDate;
        @SerializedName("trade_no")
        public String tradeNo;

    }

}
