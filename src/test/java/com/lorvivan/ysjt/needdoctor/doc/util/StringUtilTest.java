/*
 * Checks that sex codes 1 and 2 give 男 and 女 while 0, 3 and -1 give 未知, and that ages get the 岁
 * suffix, 0 included; a Robolectric context supplies the string resources.
 */
package com.lorvivan.ysjt.needdoctor.doc.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {
    @Test
    public void sexCodesAndAge() {
        Context context = RuntimeEnvironment.getApplication();
        String[] sexes = {"未知", "男", "女", "未知"};
        for (int code = 0; code < sexes.length; code++) {
            assertEquals(sexes[code], StringUtil.formatSex(context, code));
        }
        assertEquals("未知", StringUtil.formatSex(context, -1));
        assertEquals("35岁", StringUtil.formatAge(context, 35));
        assertEquals("0岁", StringUtil.formatAge(context, 0));
    }
}
