/*
 * Tests TimeUtils' formatting against the JVM default time zone and its resend-button countdown.
 * The zone is restored after each test because the tests change a setting shared by the whole JVM.
 */
package com.veldania.zmall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    /**
     * JUnit makes a new instance for each test, so this holds the zone as it was before that test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void formatsTimesWithTheDayHours() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        // The value is a UTC midnight, so at GMT+08:00 it reads as 08:00.
        assertEquals("2025-01-01 08:00", TimeUtils.long2string(1735689600000L, TimeUtils.TIMEFORMAT));

        // a zone where it is 18 o'clock now: the logo's time key must say 18, not 06
        int offset = 18 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Offsets above +14 do not exist, so they wrap by 24: at 02 UTC, 18 - 2 = 16 becomes -8,
        // written GMT-08:00 by %+03d.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset)));
        assertTrue(TimeUtils.getCurrentDate(), TimeUtils.getCurrentDate().matches("\\d{4}-\\d{2}-\\d{2}-18"));
    }

    @Test
    public void resendButtonCountsDownThenComesBack() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        TimeUtils.setTimer(button);
        assertFalse(button.isClickable());

        // idleFor moves the looper clock forward and runs the delayed ticks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送(59秒)", button.getText().toString());
        assertFalse(button.isClickable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("重新发送", button.getText().toString());
        assertTrue(button.isClickable());
    }
}
