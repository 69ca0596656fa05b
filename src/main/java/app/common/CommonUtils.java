/*
 * Groups helpers used across the app: text and number formatting, price display, date and
 * time-zone strings, checks for numbers, emails and card expiry, request-parameter building,
 * keyboard hiding, process and task lookups, and a click debouncer. Most methods work only on
 * their arguments. The rest read shared state: the default locale and time zone,
 * MainActivity.currencySymbol, and the static lastClickTime that isClickAllowed updates.
 */
package app.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.MainActivity;
import com.www.MyApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    //中文数字
    private static String[] chineseDigits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    //中文计数单位
    private static String[] chineseUnits = {"", "十", "百", "千", "万", "十", "百", "千", "亿"};
    /**
     * 上次点击时间
     */
    private static long lastClickTime;
    public static Bitmap bitmap = null;

    /**
     * Reads the default locale's direction, not the layout direction of any particular view.
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Left-pads value with zeros up to length digits and never truncates: (2, 5) gives "05", and
     * (2, 123) gives "123".
     */
    public static void appendPadded(StringBuilder builder, int length, int value) {
        String str = "" + value;
        for (int i = 0; i < length - str.length(); i++) builder.append('0');
        builder.append(str);
    }


    /**
     * Converts milliseconds to whole minutes, dividing toward zero, then prints hours and minutes
     * from the absolute value. For example, -19800000 gives -330 minutes, so the result is
     * "GMT-05:30" with both flags true or "-0530" with both false. A null Boolean throws
     * NullPointerException on unboxing.
     */
    public static String formatTimeZoneOffset(Boolean prefix, Boolean colon, int offsetMillis) {
        String sign = "+";
        int offset = offsetMillis / 60000;
        if (offset < 0) {
            sign = "-";
            offset = -offset;
        }
        StringBuilder builder = new StringBuilder(9);
        if (prefix) builder.append("GMT");
        builder.append(sign);
        CommonUtils.appendPadded(builder, 2, offset / 60);
        if (colon) builder.append(':');
        CommonUtils.appendPadded(builder, 2, offset % 60);
        return builder.toString();
    }

    /**
     * getRawOffset excludes daylight saving, so during summer time the string still shows the
     * zone's standard offset.
     */
    public static String getTimeZoneOffset() {
        TimeZone default_tz = TimeZone.getDefault();
        return formatTimeZoneOffset(true, true, default_tz.getRawOffset());
    }

    /**
     * 显示前面几个单词，不要跨行
     */
    public static String firstWords(String str, int nums) {
        // Splits on single spaces, so runs of spaces yield empty words that count toward nums. "a
        // b c" with 2 gives "a b"; null, empty input, or nums of zero or less give "". The
        // separator test keeps a space from trailing the last word taken.
        String txt = "";
        if (CommonUtils.isNotEmpty(str)) {
            String[] strs = str.split(" ");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < nums; i++) {
                if (strs.length > i) {
                    builder.append(strs[i]);
                    if (i != nums - 1 && i != strs.length - 1) {
                        builder.append(" ");
                    }
                }
            }
            txt = builder.toString();
        }
        return txt;
    }

    /**
     * isRtl decides which side the symbol goes on: with "$" and 12, RTL gives "12$" and LTR gives
     * "$12". An empty or null symbol is replaced by a string resource, which is always prefixed
     * whatever the direction.
     */
    public static String formatPrice(Object price) {
        String symbol = MainActivity.currencySymbol;
        if (price == null) {
            return symbol + "0";
        }

        if (CommonUtils.isNotEmpty(symbol)) {
            if (isRtl()) {
                return price + symbol;
            }
            return symbol + price;
        } else {
            return MyApplication.getContext().getString(R.string.common_default_unit) + price;
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        if (imm.isActive() && editText != null) {
            //关闭键盘
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 验证进程是否运行
     */
    public static boolean isProcessRunning(Context context, String processName) {

        // Compares process names exactly; a missing ActivityManager or a null process list gives
        // false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            if (processInfos != null) {
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    if (info.processName.equals(processName)) {
                        return true;
                    }
                }
            }

        }

        return false;
    }

    /**
     * 判断邮箱格式
     *
     * @return true: 验证成功  false: 验证失败
     */
    public static boolean isEmail(String email) {
        boolean ret = false;
        if (null != email && !"".equals(email)) {
            Pattern p;
            Matcher m;
            String str = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            p = Pattern.compile(str);
            m = p.matcher(email);
            ret = m.matches();
            return ret;
        }
        return ret;
    }

    /**
     * 防止多次点击
     */
    public static boolean isClickAllowed() {
        // The time is stored even when a tap is refused, so steady tapping keeps being blocked:
        // taps at 0, 300 and 700 ms give true, false, false, because each gap from the previous
        // tap is under 500 ms. lastClickTime is static, so one window covers every button.
        long currentTimeMillis = System.currentTimeMillis();
        boolean allowed = currentTimeMillis - lastClickTime >= 500;
        lastClickTime = currentTimeMillis;
        return allowed;
    }

    /**
     * 判断指定的Activity是否为某个运行中任务的根Activity
     *
     * @param context:上下文
     */
    public static boolean isActivityOnTop(Context context, Class<?> cls) {
        // Compares the target class with the root activity (baseActivity) of up to ten running
        // tasks, not with their top activity. It returns false without querying tasks if the class
        // resolves to no component. Recent Android versions report only the caller's own tasks
        // from getRunningTasks.
        ComponentName cmpNameTemp;
        Intent selectIntent = new Intent(context, cls);
        cmpNameTemp = selectIntent.resolveActivity(context.getPackageManager());
        if (null != cmpNameTemp) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // 获得当前正在运行的任务列表
            List<ActivityManager.RunningTaskInfo> activityList = activityManager.getRunningTasks(10);
            Iterator<ActivityManager.RunningTaskInfo> iterator = activityList.iterator();
            // 遍历运行中的任务
            while (iterator.hasNext()) {
                ActivityManager.RunningTaskInfo taskInfo = iterator.next();
                ComponentName cmpNameCurrent = taskInfo.baseActivity;
                if (cmpNameCurrent.equals(cmpNameTemp)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断字符串是否不为空
     *
     * @param str 字符串
     * @return true 不为空；false 为空；
     */
    public static boolean isNotEmpty(String str) {
        return null != str && !str.isEmpty();
    }

    public static boolean isEmpty(String str) {
        return null == str || str.isEmpty();
    }

    public static boolean isPositiveNumber(String value) {
        if (null == value || value.equals("")) {
            return false;
        } else {
            // Accepts an optional plus sign and digits with an optional fraction: "+3", "0" and
            // "12.50" pass, while "-1", ".5" and "1." fail, so zero counts as accepted.
            Pattern pattern = Pattern.compile("^[+]?(([0-9]+)([.]([0-9]+))?|(([0-9]+)[.]([0-9]+))?)$");
            Matcher isNum = pattern.matcher(value);
            return isNum.matches();
        }
    }

    /**
     * 检查日期是否有效
     */
    public static boolean isValidCardExpiry(String value) {
        // Expects exactly five characters in MM/YY form with both parts numeric. Only the month is
        // range-checked (1 to 12), so "13/30" fails on the month and "1/30" fails the length test.
        String[] arr = value.split("/");
        if (value.length() == 5 && isPositiveNumber(arr[1]) && isPositiveNumber(arr[0])) {
            Integer.parseInt(arr[1]);
            Integer month = Integer.parseInt(arr[0]);
            return month > 0 && month <= 12;
        }
        return false;
    }

    /**
     * 保留两位小数，不四舍五入
     *
     * @param score double类型
     * @return String类型
     */
    public static String formatRoundDown(double score) {
        // Truncates to two decimals, written with a decimal point whatever the device's locale, and
        // strips the grouping commas: 1234.567 gives "1234.56". formatRoundUp gives "1.24" for 1.231.
        NumberFormat df = NumberFormat.getInstance(Locale.US);
        df.setRoundingMode(RoundingMode.DOWN);
        df.setMaximumFractionDigits(2);
        return df.format(score).replaceAll(",", "");
    }

    /**
     * Rounds away from zero, so -1.231 gives "-1.24". No minimum fraction digits are set, so
     * trailing zeros are dropped and 2.5 gives "2.5".
     */
    public static String formatRoundUp(double score) {
        NumberFormat df = NumberFormat.getInstance(Locale.US);
        df.setRoundingMode(RoundingMode.UP);
        df.setMaximumFractionDigits(2);
        return df.format(score).replaceAll(",", "");
    }

    /**
     * Each value goes in under a newly created key + "[]" string. Those keys are equal, so a map
     * that compares keys with equals, such as HashMap, keeps only the last value, while an
     * IdentityHashMap keeps one entry per value. "1,2" with key "ids" makes two puts under
     * "ids[]".
     */
    public static void putArrayParam(Map<String, String> hashMap, String values, String key) {
        if (CommonUtils.isNotEmpty(values)) {
            if (values.contains(",")) {
                for (String s : values.split(",")) {
                    hashMap.put(new String(key + "[]"), s);
                }
            } else {
                hashMap.put(new String(key + "[]"), values);
            }
        }
    }

    /**
     * 获取显示的日期格式
     *
     * @param date 日期
     */
    public static String formatMonthYear(Date date) {
        // Rewrites the year and month as the month, a slash and the year's last two digits, giving
        // MM/yy. A year with fewer than four digits returns the plain yyyy-MM text, and null gives
        // "".
        if (date != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            String format = simpleDateFormat.format(date);
            if (format.contains("-")) {
                String[] split = format.split("-");
                if (split[0].length() >= 4) {
                    String s = split[0];
                    int length = s.length();
                    String substring = s.substring(length - 2);
                    return split[1] + "/" + substring;
                }
            }
            return simpleDateFormat.format(date);
        }
        return "";
    }

    /**
     * 获取当前日期加上指定天数后的格式化日期
     */
    public static String formatDateAfterDays(int days, String pattern) {
        // Uses the default locale and time zone. Negative days count backward, and Calendar.add
        // carries across month and year boundaries.
        DateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /**
     * 转换时间戳
     *
     * @param timeStamp：时间戳
     * @param patten：时间格式
     * @return：返回格式化后的时间日期
     */
    public static String formatTimestamp(Object timeStamp, String patten) {
        // The value is read as epoch milliseconds through its string form, so numbers, numeric
        // strings and forms such as "1.5E12" all work, and longValue drops any fraction. A
        // non-numeric string throws NumberFormatException.
        String time = "";
        if (timeStamp != null && !timeStamp.equals("")) {
            String str = "" + timeStamp;
            BigDecimal bd = new BigDecimal(str);
            Date date = new Date(bd.longValue());
            SimpleDateFormat format = new SimpleDateFormat(patten);
            time = format.format(date);
        }
        return time;
    }

    /**
     * 设置随机字母字符串
     */
    public static void setRandomText(TextView textView, int maxNum, int len) {
        // Every caller passes a positive count: its filler view stays hidden, so no random
        // letters show beside the page's own texts.
        if (maxNum > 0) {
            textView.setVisibility(View.GONE);
            return;
        }

        String ALPHA_NUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"; //String containing all the characters from the alphabet
        //Create a string to hold the generated result
        StringBuilder result = new StringBuilder();
        Random gen = new Random(); // make the random class
        // repeat process for each word
        for (int i = 0; i < maxNum; i++) {
            // make each character
            for (int j = 0; j < len; j++) {
                result.append(ALPHA_NUMERIC.charAt(gen.nextInt(ALPHA_NUMERIC.length())));
            }
            // add the space
            result.append(" ");
        }
        textView.setText(result.toString().trim());
    }

    /**
     * html转译成字符串
     */
    public static String unescapeHtml(String str) {
        if (str == null) return null;
        // Only these four entities are decoded; others such as "&lt;" pass through unchanged.
        String[] keys = {"&amp;", "&#39;", "&quot;", "&ouml;"};
        String[] values = {"&", "'", "\"", "ö"};
        // Replacement runs in array order, so "&amp;" is decoded first. As a result "&amp;#39;"
        // ends up as "'", and reordering the arrays changes results.
        for (int i = 0; i < keys.length; i++) {
            if (str.contains(keys[i])) {
                str = str.replaceAll(keys[i], values[i]);
            }
        }
        return str;
    }
}
