/*
 * Checks the ID-card and password validators, which refuse input by throwing
 * IllegalArgumentException with a message for the user; refused() runs one check and compares that
 * message exactly.
 */
package com.lorvivan.ysjt.needdoctor.doc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifyUtilTest {
    private static void refused(Runnable check, String message) {
        try {
            check.run();
            // fail throws AssertionError, which the catch below does not take, so a check that
            // accepts the input fails the test.
            fail("accepted");
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void idCardNeedsFormatRealBirthDateAndCheckCharacter() {
        VerifyUtil.validIDCard("110101197901011233");
        // The last character may be X in either case.
        VerifyUtil.validIDCard("31010119850505222X");
        VerifyUtil.validIDCard("31010119850505222x");
        refused(() -> VerifyUtil.validIDCard(""), "请输入身份证号码");
        String format = "身份证号码格式不正确";
        refused(() -> VerifyUtil.validIDCard("11010119790101123"), format);
        refused(() -> VerifyUtil.validIDCard("11010119790101123A"), format);
        // February 30 does not exist; the next two carry birth years 1899 and 2099, which are also
        // refused with the format message.
        refused(() -> VerifyUtil.validIDCard("110101197902301233"), format);
        refused(() -> VerifyUtil.validIDCard("110101189901011233"), format);
        refused(() -> VerifyUtil.validIDCard("110101209901011233"), format);
        // Differs from the first valid number only in its last character, so only the check
        // character is wrong, and that gets its own message.
        refused(() -> VerifyUtil.validIDCard("110101197901011234"), "身份证号码不正确，请核对");
    }

    @Test
    public void passwordIsSixToSixteenLettersOrDigitsAndConfirmed() {
        VerifyUtil.validPwd("abc123");
        VerifyUtil.validPwd("abcdefgh12345678");
        refused(() -> VerifyUtil.validPwd(""), "请输入密码");
        String rule = "密码须为6-16位字母或数字";
        refused(() -> VerifyUtil.validPwd("abc12"), rule);
        // 17 characters, one over the limit; the next has an underscore, which is neither letter
        // nor digit.
        refused(() -> VerifyUtil.validPwd("abcdefgh123456789"), rule);
        refused(() -> VerifyUtil.validPwd("abc_123"), rule);
        VerifyUtil.validConfirmPwd("abc123", "abc123");
        refused(() -> VerifyUtil.validConfirmPwd("abc123", ""), "请再次输入密码");
        refused(() -> VerifyUtil.validConfirmPwd("abc123", "abc124"), "两次输入的密码不一致");
    }
}
