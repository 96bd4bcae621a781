/*
 * Formats and parses time values that mostly arrive as numeric strings, using SimpleDateFormat in
 * the default time zone and locale, and builds current-timestamp strings from Calendar. Units
 * differ by method: the formatTime*, formatMonthDay and formatYearMonth methods take seconds,
 * while formatDuration and formatDateTimeFromString take milliseconds. splitDuration counts its
 * argument in seconds. padTwoDigits is the shared zero-padding helper for the duration and
 * timestamp builders.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    // HH:mm:ss
    public static String formatTimeOfDay(String str) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        int times = Integer.parseInt(str);   //秒数
        // The 1000L multiply is done in long, so large second counts don't overflow int. The value
        // is an epoch instant, so the hour reflects the device time zone: 3600 under UTC+8 prints
        // 09:00:00.
        return formatter.format(new Date(times * 1000L));
    }

    // 12月23日
    public static String formatMonthDay(String str) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        long to = Long.valueOf(str);
        // Both parses throw NumberFormatException on non-numeric text, and values beyond int range
        // pass Long.valueOf but fail here.
        int times = Integer.parseInt(str);   //秒数
        return formatter.format(new Date(times * 1000L));
    }

    public static String formatYearMonth(String str) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
        long to = Long.valueOf(str);
        int times = Integer.parseInt(str);   //秒数
        return formatter.format(new Date(times * 1000L));
    }

    public static String parseDateTimeToMillis(String dataTime) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Returns epoch milliseconds as a decimal string. parse throws ParseException when the
        // text does not begin in yyyy-MM-dd HH:mm:ss form.
        return String.valueOf(formatter.parse(dataTime).getTime());
    }

    // 19:15
    public static String formatMinuteSecond(String str) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        int times = Integer.parseInt(str);   //秒数
        // Only the minute and second fields of the instant are printed, so in whole-hour time
        // zones hours wrap away: 3725 seconds prints 02:05.
        return formatter.format(new Date(times * 1000L));
    }

    /**
     * 将毫秒数按分割符0:00切割为分钟和秒
     */
    public static String formatDuration(String str) {
        // Input is milliseconds: 125000 gives min 2 and sec 5, printed as 02:05. Minutes are not
        // capped, so 6000000 prints 100:00.
        int times = Integer.parseInt(str);
        int min = times / 1000 / 60;
        int sec = times / 1000 % 60;
        return TimeUtils.padTwoDigits(min) + ":" + TimeUtils.padTwoDigits(sec);
    }

    public static String formatDateTimeFromString(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parses epoch milliseconds and throws NumberFormatException on non-numeric text.
        long times = new Long(str);
        return format.format(new Date(times));
    }

    public static String formatTimeDotted(long seconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH.mm.ss");
        return formatter.format(new Date(seconds * 1000));
    }

    /**
     * The argument is divided by 86400, then 3600, then 60, so it is counted in seconds: 90061
     * yields 1 day, 1 hour, 1 minute and 1 second, returned as ["01","01","01","01"].
     */
    public static String[] splitDuration(long milseconds) {
        long secondsPerDay = 24 * 3600;

        int days = (int) (milseconds / secondsPerDay);

        // The same variable is reused to hold the remainder left after each larger unit is taken
        // out.
        secondsPerDay = milseconds % secondsPerDay;

        int hours = (int) (secondsPerDay / 3600);

        secondsPerDay = secondsPerDay % 3600;

        int minutes = (int) (secondsPerDay / 60);

        secondsPerDay = secondsPerDay % 60;

        int seconds = (int) secondsPerDay;

        return new String[]{padTwoDigits(days), padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds)};
    }

    public static String formatDateTime(long millis) {
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return date.format(new Date(millis));
    }

    public static String padTwoDigits(int value) {
        // Values 0 to 9 get a leading zero (7 becomes "07"), while 10 and above are returned as
        // they are, including three-digit values such as 100.
        return value < 10 ? "0" + value : "" + value;
    }

    public static String currentTimestampCompact() {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int mm = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        int ms = calendar.get(Calendar.MILLISECOND);
        // For a four-digit year the result is 17 digits: the year, five two-digit fields and the
        // milliseconds padded to three digits.
        return "" + y + padTwoDigits(m) + padTwoDigits(d) + padTwoDigits(h) + padTwoDigits(mm) + padTwoDigits(s) + String.format("%03d", ms);
    }

    public static String currentDateTimeChinese() {
        SimpleDateFormat date = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return date.format(new Date(System.currentTimeMillis()));
    }

    public static String currentDateCompact() {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);
        return "" + y + padTwoDigits(m) + padTwoDigits(d);
    }
}
