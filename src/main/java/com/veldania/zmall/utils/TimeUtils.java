/*
 * Formats epoch milliseconds as date strings and runs a one-minute resend countdown on a Button.
 * Each formatting call builds its own SimpleDateFormat. The timer owns the button's text and
 * clickability until it finishes.
 */
package com.veldania.zmall.utils;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    public static final String TIMEFORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Formats the given epoch millis with the supplied pattern, using the default locale and time
     * zone.
     */
    public static String long2string(long num, String timeformat){
        SimpleDateFormat sdf = new SimpleDateFormat(timeformat);
        return sdf.format(new Date(num));
    }


    /**
     * Blocks clicks for 60 seconds, relabels the button every second, then restores the plain
     * label and clickability.
     */
    public static void  setTimer(final Button btn){
        btn.setClickable(false);
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                String FORMAT = "重新发送(%1$d秒)";
                // Subtracting whole minutes leaves the seconds within the current minute. For
                // example, 59,400 ms gives 59 − 0 = 59.
                String notes = String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                        .toMinutes(millisUntilFinished)));
                SpannableStringBuilder sb = new SpannableStringBuilder(notes);
                btn.setText(sb);
            }

            public void onFinish() {
                btn.setText("重新发送");
                btn.setClickable(true);
            }
        }.start();
    }

    /**
     * 获取当前时间字符串
     */
    public static String getCurrentDate() {
        // Stamp is precise only to the hour, with parts hyphen-joined, such as
        // year-month-day-hour.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH", Locale.CHINA);
        return dateFormat.format(new Date());
    }
}
