/*
 * Checks an identity card number, a password and its repeat, and throws IllegalArgumentException
 * with the prompt to show when a check fails. A normal return means the input passed. Each check
 * rejects empty input first with its own message, so callers can show getMessage() directly.
 */
package com.lorvivan.ysjt.needdoctor.doc.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 输入校验：不合格时抛出 IllegalArgumentException，其 message 即给用户的提示
 */

public class VerifyUtil {
    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 16;
    /**
     * Built from the two bounds so the pattern and the message in validPwd stay in step; with 6
     * and 16 it reads ^[A-Za-z0-9]{6,16}$.
     */
    private static final String PASSWORD_REGEX = "^[A-Za-z0-9]{" + PASSWORD_MIN_LENGTH + "," + PASSWORD_MAX_LENGTH + "}$";

    private static final String ID_CARD_REGEX = "^\\d{17}[\\dXx]$";
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * An 18-character resident identity card number: 17 digits and a check character (digit or
     * X), a real birth date at positions 7-14 and a matching ISO 7064 MOD 11-2 check character.
     */
    public static void validIDCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            throw new IllegalArgumentException("请输入身份证号码");
        }
        // The regex runs first, so substring(6, 14) is safe because a match guarantees 18
        // characters; characters 7 to 14 are the birth date as yyyyMMdd.
        if (!idCard.matches(ID_CARD_REGEX) || !isValidBirthday(idCard.substring(6, 14))) {
            throw new IllegalArgumentException("身份证号码格式不正确");
        }
        int sum = 0;
        // Only the first 17 characters are weighted, and the regex has made them all digits, so
        // charAt(i) - '0' gives 0 to 9. The remainder 0 to 10 indexes the 11 check codes; for
        // example, a remainder of 2 expects X.
        for (int i = 0; i < ID_CARD_WEIGHTS.length; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // toUpperCase lets a lower-case x match the X check code.
        if (Character.toUpperCase(idCard.charAt(17)) != ID_CARD_CHECK_CODES[sum % 11]) {
            throw new IllegalArgumentException("身份证号码不正确，请核对");
        }
    }

    /**
     * 6 to 16 letters or digits.
     */
    public static void validPwd(String password) {
        if (TextUtils.isEmpty(password)) {
            throw new IllegalArgumentException("请输入密码");
        }
        if (!password.matches(PASSWORD_REGEX)) {
            throw new IllegalArgumentException("密码须为" + PASSWORD_MIN_LENGTH + "-" + PASSWORD_MAX_LENGTH + "位字母或数字");
        }
    }

    public static void validConfirmPwd(String password, String confirmPassword) {
        if (TextUtils.isEmpty(confirmPassword)) {
            throw new IllegalArgumentException("请再次输入密码");
        }
        if (!confirmPassword.equals(password)) {
            throw new IllegalArgumentException("两次输入的密码不一致");
        }
    }

    /**
     * yyyyMMdd that is a real calendar day, not before 1900 and not in the future.
     */
    private static boolean isValidBirthday(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects a day such as the 30th of February instead of rolling it
        // into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // The year is read from the string, which the parse has already accepted; the !after
            // test still accepts a date equal to now.
            return Integer.parseInt(birthday.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
