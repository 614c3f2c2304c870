/*
 * Static date helpers that format and parse with SimpleDateFormat patterns taken from
 * StringDecoder, doing arithmetic with Calendar and plain millisecond division. Each call builds
 * its own formatter, so no formatter is shared between calls or threads. Pattern 1260 links
 * getDateOffset, getCurrentDateTime, formatDateTimeOf and formatTimeAgo's fallback to
 * parseSimpleDate and daysBetween, and pattern 7641 pairs formatDateMillis with parseDate and
 * parseDateToMillis. Methods taking a nullable Long return an empty string for null, and
 * parseTimeMillis and daysBetween turn a ParseException into -1.
 */
package com.jalrilio.duanju.other;

import com.StringDecoder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import util.text.BuilderConcat;
import util.text.StringIntConcat;

/**
 * 日期工具类
 */
public class DateUtil {
    public static final int MILLIS_PER_MINUTE = 60 * 1000;   // 一分钟
    public static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;  // 一小时
    public static final int MILLIS_PER_SECOND = 1000;  // 一秒钟

    /**
     * Boxed form of parseTimeMillis, with the same 0 and -1 results.
     */
    public static Long parseTimestamp(String timeStr) {
        return parseTimeMillis(timeStr);
    }

    /**
     * 将时间字符串转换为毫秒
     */
    public static long parseTimeMillis(String timeStr) {
        // Returns epoch millis for text in pattern 7641, 0 if parseDate yields null and -1 after a
        // ParseException; other exceptions are not caught.
        try {
            Date date = parseDate(timeStr);
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1L;
    }

    /**
     * new Date(String) parses with the deprecated Date.parse rules and throws
     * IllegalArgumentException for text it cannot read; the result is reformatted with pattern
     * 7641.
     */
    public static String formatDate(String date) {
        Date currentdate = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(7641)); //设置时间显示格式
        String str = sdf.format(currentdate); //将当前时间格式化为需要的类型
        return str;
    }

    /**
     * Formats tomorrow with pattern 2639 and passes it through Integer.valueOf, which drops
     * leading zeros and throws NumberFormatException unless the text is a plain integer within int
     * range.
     */
    public static String getNextNumericDate() {
        // 获取明天日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(2639));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String dateStr = sdf.format(tomorrow.getTime());

        // 转为数值
        int num = Integer.valueOf(dateStr);
        return String.valueOf(num);
    }

    /**
     * The default formatter is lenient, so out-of-range fields roll over instead of failing, and
     * text after a successful match is ignored; ParseException comes only when nothing parses.
     */
    public static Date parseDate(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(7641));
        Date date = format.parse(time);
        return date;
    }

    /**
     * Calendar months are zero-based, so January returns 0 and December 11.
     */
    public static int getMonthIndex() {
        //设置时间
        Calendar ca = Calendar.getInstance();
        // 月
        return ca.get(Calendar.MONTH);
    }

    /**
     * 将分钟数格式化为时与分
     */
    public static String formatMinutes(int minutes) {
        StringBuilder builder = new StringBuilder();
        // Each part is shown as is at 10 or more, prefixed with decoded 1183 from 1 to 9, and
        // replaced by decoded 1795 at 0 or below; 125 gives hour 2 and minute 5, both prefixed,
        // and 600 gives "10" with the 1795 text for minutes. Hours are not capped at 24.
        int hour = minutes / 60;
        builder.append(hour > 0 ? hour >= 10 ? String.valueOf(hour) : StringIntConcat.concat(StringDecoder.decode(1183), hour) : StringDecoder.decode(1795));
        builder.append(StringDecoder.decode(1126));
        int minute = minutes % 60;
        builder.append(minute > 0 ? minute >= 10 ? String.valueOf(minute) : StringIntConcat.concat(StringDecoder.decode(1183), minute) : StringDecoder.decode(1795));
        return builder.toString();
    }

    /**
     * Like the other Long-taking formatters below, null maps to an empty string; otherwise the
     * millis are written in pattern 1260, the one parseSimpleDate reads.
     */
    public static String formatTimestamp(Long timestamp) {
        DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(1260)); // 创建时间格式化器
        return timestamp == null ? "" : dateFormat.format(timestamp); // 将时间戳格式化为字符串
    }

    /**
     * Same Date(String) parsing as formatDate, output in pattern 9321.
     */
    public static String formatShortDate(String date) {
        Date currentdate = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(9321)); //设置时间显示格式
        String str = sdf.format(currentdate); //将当前时间格式化为需要的类型
        return str;
    }

    public static String formatLongDate(Long timestamp) {
        DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(9322)); // 创建时间格式化器
        return timestamp == null ? "" : dateFormat.format(timestamp); // 将时间戳格式化为字符串
    }

    public static String formatDateMillis(Long timestamp) {
        DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(7641)); // 创建时间格式化器
        return timestamp == null ? "" : dateFormat.format(timestamp); // 将时间戳格式化为字符串
    }

    // 得到一个月中的第几天：
    public static int getDayOfMonth() {
        // DAY_OF_MONTH is 1-based, unlike getMonthIndex.
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static String getDateAfterSevenDays() {
        return getDateOffset(7);
    }

    // 将秒数转换为时分秒格式
    public static String formatDurationSeconds(int seconds) {
        // Splits seconds into hours, minutes and seconds without zero padding: 3725 gives 1, 2 and
        // 5, and 59 gives 0 minutes and 59 seconds. Negative input keeps negative parts, as -75
        // gives -1 and -15.
        int hours = 0;
        int minutes = 0;
        int secondsRemaining = 0;
        int secondsInHour = 3600;
        int minsInHour = 60;

        if (seconds >= secondsInHour) {
            hours = seconds / secondsInHour;
            int remainingSeconds = seconds % secondsInHour;
            if (remainingSeconds != 0) {
                if (remainingSeconds >= minsInHour) {
                    minutes = remainingSeconds / minsInHour;
                    if ((remainingSeconds % minsInHour) != 0) {
                        secondsRemaining = remainingSeconds % minsInHour;
                    }
                } else {
                    secondsRemaining = remainingSeconds;
                }
            }
        } else {
            int remainingSeconds = seconds;
            minutes = remainingSeconds / minsInHour;
            if ((remainingSeconds % minsInHour) != 0) {
                secondsRemaining = remainingSeconds % minsInHour;
            }
        }

        String formattedTime;

        // The hour part and its 9325 suffix appear only when hours is nonzero, i.e. for inputs of
        // 3600 or more.
        if (hours == 0) {
            formattedTime = minutes + StringDecoder.decode(9324) + secondsRemaining + StringDecoder.decode(9323);
        } else {
            formattedTime = hours + StringDecoder.decode(9325) + minutes + StringDecoder.decode(9324) + secondsRemaining + StringDecoder.decode(9323);
        }

        return formattedTime;
    }

    public static String formatMonthDay(Long timestamp) {
        DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(9326)); // 创建时间格式化器
        return timestamp == null ? "" : dateFormat.format(timestamp); // 将时间戳格式化为字符串
    }

    /**
     * Uses the same pattern 9327 as formatYearMonthAlt, so both return identical text.
     */
    public static String formatYearMonth(Long timestamp) {
        DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(9327)); // 创建时间格式化器
        return timestamp == null ? "" : dateFormat.format(timestamp); // 将时间戳格式化为字符串
    }

    public static String getTomorrowDate() {
        return getDateOffset(1);
    }

    public static int getCurrentYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);

    }

    public static String formatDateSlash(Long time) {
        DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(9328));
        return time == null ? "" : formatter.format(time);
    }

    /**
     * Same Date(String) parsing as formatDate, output in pattern 1260.
     */
    public static String formatDateTime(String date) {
        Date currentdate = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(1260)); //设置时间显示格式
        String str = sdf.format(currentdate); //将当前时间格式化为需要的类型
        return str;
    }

    public static String getNowDateString() {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(9329));
        return format.format(new Date());
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * Buckets the age of versionTime in whole seconds: below 300, then bands ending at 600, 1200,
     * 1800, 2700 and 3600, each mapped to a fixed decoded string. A versionTime in the future
     * gives a negative count and lands in the first band.
     */
    public static String formatTimeAgo(long versionTime, boolean flag) {
        long now = System.currentTimeMillis();
        long count = (now - versionTime) / 1000;//单位秒
        String rsFormat;
        if (count < 300) {
            rsFormat = StringDecoder.decode(9330);
        } else if (count >= 300 && count < 600) {
            rsFormat = StringDecoder.decode(9331);
        } else if (count >= 600 && count < 1200) {
            rsFormat = StringDecoder.decode(9332);
        } else if (count >= 1200 && count < 1800) {
            rsFormat = StringDecoder.decode(9333);
        } else if (count >= 1800 && count < 2700) {
            rsFormat = StringDecoder.decode(9334);
        } else if (count >= 2700 && count < 3600) {
            rsFormat = StringDecoder.decode(9335);
        } else if (count >= 3600 && count < 86400) {//如果小于一天
            // Hours round up by adding 1 to the truncated quotient: 3600 to 7199 seconds give 2,
            // and 7200 gives 3.
            rsFormat = BuilderConcat.concat(new StringBuilder(), count / 3600 + 1, StringDecoder.decode(9336));
        } else if (count >= 86400 && count < 259200) {//如果小于三天
            // Days follow the same rule: 86400 to 172799 seconds give 2, and the band ends before
            // three full days.
            rsFormat = BuilderConcat.concat(new StringBuilder(), count / 86400 + 1, StringDecoder.decode(9337));
        } else if (count >= 259200) {
            // From three days on, the absolute date in pattern 1260 replaces the relative text.
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(1260));
            rsFormat = sdf.format(new Date(versionTime));
        } else {
            rsFormat = "";
        }

        return rsFormat;
    }

    public static String formatDays(long timeStamp) {
        // Whole days by truncating division: 172800000 ms gives 2 and 90000000 gives 1, with
        // negative values truncated toward zero.
        return BuilderConcat.concat(new StringBuilder(), timeStamp / 86400000L, "");
    }

    public static String getCurrentDateTime() {
        // Same text as getDateOffset(0) and formatDateTimeOf(new Date()).
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(1260));
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * Unlike parseTimeMillis, lets ParseException reach the caller.
     */
    public static long parseDateToMillis(String dateString) throws ParseException {
        SimpleDateFormat dfs = new SimpleDateFormat(StringDecoder.decode(7641));
        Date date = dfs.parse(dateString);
        return date.getTime();
    }

    public static int daysBetween(String smdate, String bdate) {
        // Parses both dates with pattern 1260 and divides the millisecond gap by 86400000,
        // truncating toward zero, so a bdate before smdate gives a negative count; a
        // ParseException prints a trace and returns -1.
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(parseSimpleDate(smdate));
            long startMillis = cal.getTimeInMillis();
            cal.setTime(parseSimpleDate(bdate));
            long endMillis = cal.getTimeInMillis();
            // The long quotient reaches int through its decimal text, which throws
            // NumberFormatException outside int range.
            return Integer.parseInt(String.valueOf((endMillis - startMillis) / (1000 * 3600 * 24)));
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String formatRelativeTime(long date) {
        return formatTimeAgo(date, false);
    }

    public static String getDateOffset(int i) {
        // Adds i calendar days to now with GregorianCalendar, which carries across month and year
        // ends, and formats in pattern 1260; negative i goes back.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(1260));
        Date currentTime = new Date();

        // 在日期中增加i天
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentTime);
        calendar.add(Calendar.DATE, i);
        Date newTime = calendar.getTime();

        return format.format(newTime);
    }

    public static Date parseSimpleDate(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(1260));
        Date date = format.parse(time);
        return date;
    }

    public static String formatDurationMillis(int milliseconds) {
        // Breaks milliseconds into hours, minutes within the hour and seconds within the minute:
        // 3725000 gives 1, 2 and 5 through pattern 9338, while 125000 has no hours and uses the
        // two-field pattern 1474 with 2 and 5. Leftover milliseconds are dropped.
        int hours = milliseconds / (1000 * 60 * 60);
        int minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (milliseconds % (1000 * 60)) / 1000;

        String formattedTime;

        if (hours == 0) {
            formattedTime = String.format(StringDecoder.decode(1474), minutes, seconds);
        } else {
            formattedTime = String.format(StringDecoder.decode(9338), hours, minutes, seconds);
        }

        return formattedTime;
    }

    public static String formatYearMonthAlt(Long date) {
        DateFormat format = new SimpleDateFormat(StringDecoder.decode(9327));
        return date == null ? "" : format.format(date);
    }

    public static String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(9339));
        return format.format(date);
    }

    public static String getMonthAndDay() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1; // 月份从0开始，需要加1
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The month is 1-based after the +1, and neither number is padded.
        return month + StringDecoder.decode(9340) + day + StringDecoder.decode(9341);
    }

    public static String formatRecentTime(String time, boolean flag) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(7641));
        if (time == null) {
            return "";
        }

        Date lastTime = null;
        try {
            lastTime = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // today is midnight of the current date; yesterday sets DATE one lower, which lenient
        // Calendar rolls back into the previous month on the 1st.
        Calendar currentTime = Calendar.getInstance();

        Calendar today = Calendar.getInstance();
        today.set(Calendar.YEAR, currentTime.get(Calendar.YEAR));
        today.set(Calendar.MONTH, currentTime.get(Calendar.MONTH));
        today.set(Calendar.DATE, currentTime.get(Calendar.DATE));
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);

        Calendar yesterday = Calendar.getInstance();
        yesterday.set(Calendar.YEAR, currentTime.get(Calendar.YEAR));
        yesterday.set(Calendar.MONTH, currentTime.get(Calendar.MONTH));
        yesterday.set(Calendar.DATE, currentTime.get(Calendar.DATE) - 1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);

        // currentTime now holds the parsed input, so the checks below compare it with the two
        // midnights.
        currentTime.setTime(lastTime);

        if (currentTime.after(today)) {
            // After today's midnight the result is prefix 9342 plus the second piece of splitting
            // on decoded 823; split treats that text as a regular expression, and the input must
            // contain it or the index fails.
            return StringDecoder.decode(9342) + time.split(StringDecoder.decode(823))[1];
        }

        // Between yesterday's and today's midnights the prefix is 9343; a time exactly at either
        // midnight matches neither branch, since after and before are strict.
        if (currentTime.before(today) && currentTime.after(yesterday)) {
            return StringDecoder.decode(9343) + time.split(StringDecoder.decode(823))[1];
        }

        // With flag set, older times return everything before the first 823 separator.
        if (flag) {
            return time.substring(0, time.indexOf(StringDecoder.decode(823)));
        }

        // Otherwise returns the text strictly between the first 1185 separator and the first 823
        // separator, which needs 1185 to come first; the kept length is indexOfMinus -
        // indexOfSpace - 1.
        int indexOfSpace = time.indexOf(StringDecoder.decode(1185));
        int indexOfMinus = time.indexOf(StringDecoder.decode(823));
        return time.substring(indexOfSpace + 1, time.length()).substring(0, indexOfMinus - indexOfSpace - 1);
    }

    public static String formatDateTimeOf(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(1260));
        return format.format(date);
    }

    /**
     * @param date 时间
     * @param i    天数
     * @return string 日期
     * @title 得到指定日期后i天的字符串
     */
    public static String formatDateAfterDays(long date, int i) {
        // Same day arithmetic as getDateOffset, but starting from the given epoch millis instead
        // of now.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(1260));
        Date currentTime = new Date(date);

        // 在日期中增加i天
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentTime);
        calendar.add(Calendar.DATE, i);
        Date newTime = calendar.getTime();

        return format.format(newTime);
    }

    /**
     * 返回七天前的日期
     */
    public static String getDateSevenDaysAgo() {
        return getDateOffset(-7);
    }
}
