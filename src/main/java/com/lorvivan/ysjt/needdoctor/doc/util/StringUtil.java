/*
 * Turns a numeric sex code and an age into display text through the given Context's string
 * resources, so the wording comes from the app's resources and not from the code.
 */
package com.lorvivan.ysjt.needdoctor.doc.util;

import android.content.Context;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.constant.AccountConstant;

/**
 * 显示文字格式化
 */

public class StringUtil {

    /**
     * AccountConstant.SEX_BOY gives 男, SEX_GIRL 女, SEX_X and any other code 未知.
     */
    public static String formatSex(Context context, int sex) {
        switch (sex) {
            case AccountConstant.SEX_BOY:
                return context.getString(R.string.sex_boy);
            case AccountConstant.SEX_GIRL:
                return context.getString(R.string.sex_girl);
            // SEX_X shares the default branch, so the explicit unknown code and any unlisted code
            // give the same text.
            case AccountConstant.SEX_X:
            default:
                return context.getString(R.string.sex_unknown);
        }
    }

    /**
     * e.g. 35 gives "35岁".
     */
    public static String formatAge(Context context, int age) {
        return context.getString(R.string.age_num, age);
    }
}
