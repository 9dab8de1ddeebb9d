package com.dorlaren.download;

/**
 * 日期以及时间相关的工具方法。
 */

public class TimeUtils2 {

    /**
     * Indexed by digit value 0..9.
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
     * duration is in seconds and wraps at one day. The hour field appears only from one hour up.
     * For example, 65 gives "01:05", 3725 gives "01:02:05", and 90000 gives "01:00:00".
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

    /**
     * Null gives false, but an empty string gives true because the loop never runs.
     * Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isNumeric(String str) {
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

}
