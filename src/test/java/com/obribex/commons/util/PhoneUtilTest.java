/*
 * isMobileNO accepts an 11-digit number starting 13 and rejects 10 digits, a second digit of 2,
 * embedded spaces and null. getSecPhone masks a valid mobile number and returns any other text
 * unchanged.
 */
package com.obribex.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilTest {

    @Test
    public void onlyElevenDigitMainlandMobilesPass() {
        assertTrue(PhoneUtil.isMobileNO("13912345678"));
        assertFalse(PhoneUtil.isMobileNO("1391234567"));
        assertFalse(PhoneUtil.isMobileNO("12912345678"));
        assertFalse(PhoneUtil.isMobileNO("139 1234 5678"));
        assertFalse(PhoneUtil.isMobileNO(null));
    }

    @Test
    public void onlyMobilesAreMasked() {
        // The first three and last four digits are kept and the middle four become stars:
        // 13912345678 becomes 139****5678.
        assertEquals("139****5678", PhoneUtil.getSecPhone("13912345678"));
        assertEquals("张医生", PhoneUtil.getSecPhone("张医生"));
    }
}
