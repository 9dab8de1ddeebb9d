/*
 * Small time and number helpers: current epoch time, formatting seconds as mm:ss or hh:mm:ss,
 * digit checks, zero padding, and age from a birth date. No state is shared apart from the public
 * digit table.
 */
package com.dorlaren.download;

import java.util.Calendar;

/**
 * 日期以及时间相关的工具方法。
 */
public class TimeUtils {
    /**
     * 获取当前时间 距离1970年1月1日 0时0分0秒 的时间 毫秒
     * @return 毫秒
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Indexed by digit value 0 to 9; it is public and non-final, so any caller can replace the
     * array.
     */
    public static String[] chineseDigits = new String[] {
            "零",
            "一",
            "二",
            "三",
            "四",
            "五",
            "六",
            "七",
            "八",
            "九"
    };

    /**
     * duration is in seconds; whole days are dropped, and hours appear only from 3600 up. 3725
     * gives "01:02:05", 59 gives "00:59", and 90000 wraps to 3600 and gives "01:00:00".
     */
    public static String formatDuration(int duration) {
        StringBuilder sb = new StringBuilder();

        if (duration >= 24 * 3600) {
            duration = duration % (24 * 3600);
        }

        if (duration >= 3600) {
            int hour = duration / 3600;
            if (hour < 10) {
                sb.append(0);
            }
            sb.append(hour);
            sb.append(":");
            duration = duration % 3600;
        }

        int minute = duration / 60;
        if (minute < 10) {
            sb.append(0);
        }
        sb.append(minute);
        sb.append(":");
        duration = duration % 60;
        if (duration < 10) {
            sb.append(0);
        }
        sb.append(duration);

        return sb.toString();
    }

    public static boolean isNumeric(String str) {
        // Null gives false, but the empty string gives true because the loop never runs;
        // Character.isDigit also accepts non-ASCII digits.
        boolean result = false;
        if (str != null) {
            result = true;
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isDigit(str.charAt(i))) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }


    /**
     * Zero-padded on the left to width digits: 5, 2 gives "05".
     */
    public static String padNumber(int value, int width) {
        StringBuilder sb = new StringBuilder(String.valueOf(value));
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * Age today of someone born on year/month/day (month zero-based) as {years, months, days};
     * a date still to come gives {0, 0, 0}.
     */
    public static int[] calculateAge(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int years = today.get(Calendar.YEAR) - year;
        int months = today.get(Calendar.MONTH) - month;
        int days = today.get(Calendar.DAY_OF_MONTH) - day;
        // Borrows from the month before today: for a birth day of 20, with today on day 5 after a
        // 30-day month, days goes from -15 to 15 and months drops by one.
        if (days < 0) {
            months--;
            Calendar previous = (Calendar) today.clone();
            previous.add(Calendar.MONTH, -1);
            days += previous.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // Borrows a year when the month difference is negative, e.g. -3 becomes 9 and years drops
        // by one.
        if (months < 0) {
            years--;
            months += 12;
        }
        if (years < 0) {
            return new int[] { 0, 0, 0 };
        }
        return new int[] { years, months, days };
    }
}
