package com.example.administrator.fangzoushi.untils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Phone-number check and the relative time text of the lists and the device card.
 */
public class UtilBox {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * An 11-digit mainland mobile number, e.g. 13800138000.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * Epoch milliseconds to 刚刚 (under a minute), N分钟前, N小时前, and from one day on (or for a
     * time more than a minute ahead) the date "yyyy-MM-dd HH:mm".
     */
    public static String format(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < -MINUTE || diff >= DAY) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        return diff / HOUR + "小时前";
    }
}
