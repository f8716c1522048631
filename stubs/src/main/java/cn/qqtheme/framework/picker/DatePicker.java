// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework.picker), which can't be had here.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * A year and month picker dialog (the year-month mode, 1, is the only one the stand-in offers):
 * two wheels that start at the current month; OK hands the pick to the listener as zero-padded
 * strings ("2024", "03").
 */
public class DatePicker {
    private static final int MIN_YEAR = 1970;

    private final Activity mActivity;
    private OnYearMonthPickListener mOnYearMonthPickListener;

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    public DatePicker(Activity activity, int mode) {
        mActivity = activity;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        mOnYearMonthPickListener = listener;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        NumberPicker yearPicker = new NumberPicker(mActivity);
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(now.get(Calendar.YEAR));
        yearPicker.setValue(now.get(Calendar.YEAR));
        NumberPicker monthPicker = new NumberPicker(mActivity);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);

        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(yearPicker);
        layout.addView(monthPicker);

        new AlertDialog.Builder(mActivity)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (mOnYearMonthPickListener != null) {
                        mOnYearMonthPickListener.onDatePicked(
                                String.format(Locale.US, "%04d", yearPicker.getValue()),
                                String.format(Locale.US, "%02d", monthPicker.getValue()));
                    }
                })
                .show();
    }
}
