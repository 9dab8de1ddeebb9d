package com.dorlaren.download;

public class TimeUtils {
    /**
     * 获取当前时间 距离1970年1月1日 0时0分0秒 的时间 毫秒
     * @return 毫秒
     */
    public static long now() {
        // Wall-clock time; it jumps if the device clock is changed.
        return System.currentTimeMillis();
    }

}
