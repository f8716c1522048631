/*
 * Checks the masking helpers: identity numbers and mobiles keep the first three and last four
 * characters (one star for eight digits, none at seven), names star all but the last character, a
 * single character stays, and empty or null input comes back unchanged.
 */
package com.lorvivan.ysjt.needdoctor.doc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CommonUtilTest {
    @Test
    public void masksAllButHeadAndTailAndLeavesShortTextsAlone() {
        assertEquals("110***********1234", CommonUtil.formatSecretIdentity("110101199003071234"));
        assertEquals("138****5678", CommonUtil.formatSecretMobile("13812345678"));
        assertEquals("123*5678", CommonUtil.formatSecretMobile("12345678"));
        assertEquals("1234567", CommonUtil.formatSecretMobile("1234567"));
        assertEquals("*三", CommonUtil.formatSecretName("张三"));
        assertEquals("**明", CommonUtil.formatSecretName("欧阳明"));
        assertEquals("李", CommonUtil.formatSecretName("李"));
        assertEquals("", CommonUtil.formatSecretIdentity(""));
        assertNull(CommonUtil.formatSecretMobile(null));
    }
}
