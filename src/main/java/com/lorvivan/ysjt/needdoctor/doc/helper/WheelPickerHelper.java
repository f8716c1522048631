/*
 * Opens a year-and-month DatePicker on the activity and returns it already shown, so the caller
 * can still adjust or dismiss it; the chosen values reach the given listener.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper;

import android.app.Activity;

import cn.qqtheme.framework.picker.DatePicker;

public class WheelPickerHelper {

    public static DatePicker showYearMonthPicker(Activity activity, DatePicker.OnYearMonthPickListener onYearMonthPickListener) {
        // 1: 年月模式
        DatePicker datePicker = new DatePicker(activity, 1);
        datePicker.setOnDatePickListener(onYearMonthPickListener);
        datePicker.show();
        return datePicker;
    }
}
