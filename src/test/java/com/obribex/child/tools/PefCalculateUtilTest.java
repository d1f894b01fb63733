/*
 * Checks PefCalculateUtil.calculatePefValue: predicted values for adults and children of each sex,
 * null when sex, height or age is missing or invalid, and zero for a child too short for the
 * formula.
 */
package com.obribex.child.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PefCalculateUtilTest {

    @Test
    public void predictedPefFollowsTheAdultAndChildFormulas() {
        // Two adult cases, then two age-10 cases that follow the child formula: 170 and 20 give
        // 537, 130 and 10 give 260.
        assertEquals(Integer.valueOf(537), PefCalculateUtil.calculatePefValue("男", 170, 20));
        assertEquals(Integer.valueOf(403), PefCalculateUtil.calculatePefValue("女", 160, 30));
        assertEquals(Integer.valueOf(260), PefCalculateUtil.calculatePefValue("男", 130, 10));
        assertEquals(Integer.valueOf(291), PefCalculateUtil.calculatePefValue("女", 140, 10));
    }

    @Test
    public void missingDataGivesNoValueAndAShortChildGivesZero() {
        // An empty sex, a null height or a negative age each give null, whereas 80 at age 5 gives
        // 0 rather than null.
        assertNull(PefCalculateUtil.calculatePefValue("", 170, 20));
        assertNull(PefCalculateUtil.calculatePefValue("男", null, 20));
        assertNull(PefCalculateUtil.calculatePefValue("男", 170, -1));
        assertEquals(Integer.valueOf(0), PefCalculateUtil.calculatePefValue("男", 80, 5));
    }
}
