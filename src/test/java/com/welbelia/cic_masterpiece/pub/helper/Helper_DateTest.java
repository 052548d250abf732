/*
 * Checks the three bands of the announcement date tip by passing ISO strings for times relative to
 * now: two hours back reads Today, two days and an hour back reads "2 days ago", and ten days back
 * falls back to the plain year-month-day form.
 */
package com.welbelia.cic_masterpiece.pub.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The release-date tip that the announcement lists show. */
@RunWith(RobolectricTestRunner.class)
public class Helper_DateTest {

    @Test
    public void releaseDateTipByAge() {
        Context context = RuntimeEnvironment.getApplication();
        DateTime now = DateTime.now();
        assertEquals("Today", Helper_Date.generateTimeTip4Style_of_time_003(context, now.plusHours(-2).toString()));
        assertEquals("2 days ago", Helper_Date.generateTimeTip4Style_of_time_003(context, now.plusDays(-2).plusHours(-1).toString()));
        DateTime old = now.plusDays(-10);
        assertEquals(old.toString("yyyy-MM-dd"), Helper_Date.generateTimeTip4Style_of_time_003(context, old.toString()));
    }
}
