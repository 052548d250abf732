/*
 * Formats and compares date-time strings for display. The format helpers parse an ISO-8601 string
 * with Joda's DateTime in the default time zone and print a fixed pattern, so the shown date
 * depends on the device's zone. generateTimeTip4Style_of_time_003 maps a time to today, N days
 * ago, or a plain date, relative to now. DateCompare, compareDate and getGapCount instead swap 'T'
 * for a space and parse with SimpleDateFormat "yyyy-MM-dd HH:mm:ss". That parse stops at the
 * pattern's end, so "2015-09-09T11:11:15.485Z" is read as 11:11:15 local time, with ".485Z"
 * ignored.
 */
package com.welbelia.cic_masterpiece.pub.helper;

import android.content.Context;

import com.welbelia.cic_masterpiece.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Des "日期转换,用于规范格式转换"
 */
public class Helper_Date {
    /**
     * 将时间戳生成3种时间显示  Style_of_time_003
     * 1到3天前 显示: "1天前" ; "2天前"
     * 1天内 显示:  "今天"
     * 超过3天 显示: "yyyy-MM-dd"
     *
     * @param timePoint 待转换时间
     */

    //此函数用于转换 “今天 ”“第一天” “第二天”
    public static String generateTimeTip4Style_of_time_003(Context context, String timePoint) {
        // Any parse failure is caught below and gives null, as does a time that matches no branch.
        try {
            DateTime now = DateTime.now();
            DateTime theDate = new DateTime(timePoint);
            //三天前的时间点
            DateTime time3daysAgo_temp = now.plusDays(-3);
            // ===============================================================================================

            //第一步 如果时间晚于现在,显示为今天
            if (now.isBefore(theDate)) {
                // A time in the future shows as today rather than as a negative day count.
                return context.getResources().getString(R.string.my_today);
            }

            //第二步 判断是否是三天内, 如果超过3天,就不转换,就返回带日历形式的日期
            if (!time3daysAgo_temp.isBefore(theDate)) {
                // Reached when the time is 72 hours or more before now; e.g. now 2015-09-09 12:00
                // and time 2015-09-06 11:00 give "2015-09-06".
                String dateStr = new DateTime(timePoint).toString("yyyy-MM-dd");
                return dateStr;
            } else {//第三步, 如果在3天内..
                //一天前的时间点
                DateTime time1daysAgo_temp = now.plusDays(-1);
                //如果位于三天前和一天前之间,显示相差的天数
                if (time3daysAgo_temp.isBefore(theDate) && time1daysAgo_temp.isAfter(theDate)) {
                    // Integer division counts whole 24-hour spans; e.g. now 09-09 12:00 and time
                    // 09-07 10:00 are 50 hours apart, giving 2 and the more_day_ago text, while 24
                    // to 48 hours gives 1 and one_day_ago.
                    long dayDiff = Math.abs((now.getMillis() - theDate.getMillis()) / 1000 / 3600 / 24);
                    if (dayDiff == 1) {
                        return (dayDiff + " " + context.getResources().getString(R.string.one_day_ago));
                    } else
                        return dayDiff + " " + context.getResources().getString(R.string.more_day_ago);
                }

                DateTime time1Hour = now.plusHours(-1);
                //如果在一天内,显示为今天
                if (time1daysAgo_temp.isBefore(theDate)) {
                    // Within the last 24 hours shows as today; a time exactly 24 hours back passes
                    // neither test and falls through to null.
                    return context.getResources().getString(R.string.my_today);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 将时间字符串转换为日期格式:
     * 2015-09-09T11:11:15.485Z
     * 转日期显示为
     * 2015-09-09
     *
     * @param time 待转换时间
     * @return 转换后时间日期字符串
     */
    public static String Date_Transform(String time) {
        // Joda treats a null instant as now, so a null input gives today's date; malformed text
        // throws IllegalArgumentException.
        String dateStr = new DateTime(time).toString("yyyy-MM-dd");
        return dateStr;
    }

    /**
     * 将时间字符串转换为 斜杠日期格式:
     * 2015-09-09T11:11:15.485Z
     * 转日期显示为
     * 2015/09/09
     *
     * @param time 待转换时间
     * @return 转换后时间日期字符串
     */
    public static String Date_Transform_SlashDate(String time) {
        String dateStr = new DateTime(time).toString("yyyy/MM/dd");
        return dateStr;
    }

    /**
     * 将时间字符串转换为时间格式:
     * 2015-09-09T11:11:15.485Z
     * 转时间显示为
     * 11:11
     *
     * @param time 待转换时间
     * @return 转换后时间日期字符串
     */
    public static String Date_Transform_ToTime(String time) {

        String dateStr = new DateTime(time).toString("HH:mm");
        return dateStr;
    }

    /**
     * 将时间字符串转换为完整日期时间格式:
     * 2015-09-09T11:11:15.485Z
     * 转时间显示为
     * 2015-09-09 11:11
     *
     * @param time 待转换时间
     * @return 转换后时间日期字符串
     */
    public static String Date_Transform_ToDateTime(String time) {

        String dateStr = new DateTime(time).toString("yyyy-MM-dd HH:mm");
        return dateStr;
    }

    /**
     * 将时间字符串转换为斜杠完整日期时间格式:
     * 2015-09-09T11:11:15.485Z
     * 转时间显示为
     * 2015/09/09 11:11
     *
     * @param time 待转换时间
     * @return 转换后时间日期字符串
     */
    public static String Date_Transform_ToSlashDateTime(String time) {

        String dateStr = new DateTime(time).toString("yyyy/MM/dd HH:mm");
        return dateStr;
    }


    /**
     * 将时间字符串转换为斜杠完整日期时间 合并显示的格式:
     * 2015-09-09T11:11:15.485Z    2015-09-09T13:21:15.485Z
     * 转时间显示为
     * 2015/09/09 11:11~13:21
     *
     * @param start 起始时间
     * @param end   结束时间
     * @return 转换后时间日期字符串
     */
    public static String Date_Transform_ToSlashDateTime_By_Two(String start, String end) {

        String dateStartStr = new DateTime(start).toString("yyyy/MM/dd HH:mm");
        // Only the end's time is printed, so an end on another day shows its time after the
        // start's date, e.g. "2015/09/09 23:00~01:00".
        String dateEndStr = new DateTime(end).toString("HH:mm");
        return dateStartStr + "~" + dateEndStr;
    }

    //=========================================================================================

    /**
     * 将时间字符串转换为 斜杠日期格式 打印两次的 格式
     * 2015-09-09T11:11:15.485Z  2015-10-09T11:11:15.485Z
     * 转日期显示为
     * 2015/09/09~2015/10/09
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return 转换后时间日期字符串
     */
    public static String Date_Transform_SlashDate_By_Two(String startTime, String endTime) {
        String dateStartStr = new DateTime(startTime).toString("yyyy/MM/dd");
        String dateEndStr = new DateTime(endTime).toString("yyyy/MM/dd");
        // Both ends print their full dates, so this form suits ranges that span days.
        return dateStartStr + "~" + dateEndStr;
    }


//=========================================================================================


    /**
     * 将时间字符串转换为月份:
     * 2015-09-09T11:11:15.485Z
     * 转时间显示为
     * 09
     *
     * @param time 待转换时间
     * @return 转换后时间日期字符串
     */
    public static String DateTransform_ToMonth(String time) {
        String dateStr = new DateTime(time).toString("MM");
        return dateStr;
    }


    /**
     * 将时间字符串转换为中文日期格式:
     * 2015-09-09T11:11:15.485Z
     * 转日期显示为
     * 2015年09月09日 11:11
     *
     * @param time 待转换时间
     * @return 转换后时间日期字符串
     */
    public static String DateTransform_ToChiDate(String time) {
        // Chinese characters are not pattern letters, so Joda prints them as literal text.
        String dateStr = new DateTime(time).toString("yyyy年MM月dd日 HH:mm");
        return dateStr;
    }

    /**
     * 将时间字符串转换为中文日期格式:
     * 2015-09-09T11:11:15.485Z
     * 转日期显示为
     * 2015年09月09日
     *
     * @param time 待转换时间
     * @return 转换后时间日期字符串
     */
    public static String DateTransform_ToChiMonDay(String time) {
        String dateStr = new DateTime(time).toString("yyyy年MM月dd日");
        return dateStr;
    }

//======================================================================================

    /**
     * 生成系统当前日期时间
     */
    public static String Date_Transform_sys() {
        long time = System.currentTimeMillis();
        // Local time with no zone or milliseconds, e.g. "2015-09-09T11:11:15", which the
        // comparison helpers below can parse after the 'T' swap.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(time));
    }

    /**
     * 判断日期,返回真假
     *
     * @throws Exception 日期解析失败
     */

    public static Boolean DateCompare(String d1, String d2) throws Exception {

        String lEDate = "";
        String lEDate2 = "";
        lEDate = d1.replace("T", " ");
        lEDate2 = d2.replace("T", " ");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateTime1;
        // Input without seconds, e.g. "2015-09-09T11:11", throws ParseException to the caller.
        dateTime1 = df.parse(lEDate);

        Date dateTime2;
        dateTime2 = df.parse(lEDate2);
        long diff = (dateTime1.getTime() - dateTime2.getTime());
        // Division truncates toward zero, so a d1 less than a full day before d2 still gives 0 and
        // true; e.g. d1 10:00 and d2 20:00 on the same day give -10h, so 0, so true.
        long longDay = diff / (24 * 60 * 60 * 1000);
        if (longDay >= 0) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * 判断日期,d1不早于d2时返回真
     *
     * @throws Exception 日期解析失败
     */

    public static boolean compareDate(String d1, String d2) throws Exception {

        String lEDate = "";
        String lEDate2 = "";
        lEDate = d1.replace("T", " ");
        lEDate2 = d2.replace("T", " ");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateTime1;
        dateTime1 = df.parse(lEDate);

        Date dateTime2;
        dateTime2 = df.parse(lEDate2);
        // Unlike DateCompare, any d1 earlier than d2 returns false; equal times return true.
        if (dateTime1.getTime() > dateTime2.getTime()) {
            System.out.println("d1在d2後");
            return true;
        } else if (dateTime1.getTime() < dateTime2.getTime()) {
            System.out.println("d1在d2前");
            return false;
        } else {
            return true;
        }

    }


    /****
     * 计算给定日期与今天相差的天数
     * **/
    public static int getGapCount(String datestr) {
        int gapCount = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//年月日 时分秒
        Date expiry = null;
        try {
            // If parsing fails, expiry stays null and cal1.setTime(null) below throws
            // NullPointerException.
            expiry = sdf.parse(datestr.replace("T", " "));//datestr 为要比较的 日期
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(expiry);

        // Both calendars are cut to midnight so the gap counts calendar days, not 24-hour spans.
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date(System.currentTimeMillis()));
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        // Positive for future dates: any time tomorrow gives 1, and any time yesterday gives -1.
        gapCount = (int) ((cal1.getTime().getTime() - cal2.getTime().getTime()) / 1000 / 60 / 60 / 24);

        return gapCount;
    }

//======================================================================================

}
