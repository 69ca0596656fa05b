/*
 * Reads and writes the app's small settings through SharedPreferences, mostly one preference file
 * per value, though the channel file holds both user_extend and channel_extend. Setters use
 * apply(), which updates the in-memory copy at once and writes to disk in the background, so a
 * getter called right after a setter already sees the new value. The token methods also update the
 * static MainActivity.isLaunchHandled flag, and saveToken mirrors the token into
 * AppState.sessionToken. Getters return a fixed default when the key was never written.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.LogUtils;
import com.norvotia.mmm.activity.MainActivity;

public class PrefStore {

    /**
     * Shares the channel file with channel_extend, so the two keys must keep distinct names.
     */
    public static void setUserExtend(Context context, String userExtend) {
        context.getSharedPreferences("channel", context.MODE_PRIVATE)
                .edit()
                .putString("user_extend", userExtend)
                .apply();
    }

    /**
     * Same file and key as getNewPic further down.
     */
    public static void setNewPic(Context context, String newPic) {
        context.getSharedPreferences("newPic", context.MODE_PRIVATE)
                .edit()
                .putString("newPic", newPic)
                .apply();
    }

    /**
     * Defaults to true, so a fresh install counts as a first launch until setFirstIn(context,
     * false) is called.
     */
    public static boolean isFirstIn(Context context) {
        return context.getSharedPreferences("setting", context.MODE_PRIVATE)
                .getBoolean("isFirstIn", true);
    }

    /**
     * 是否显示toast
     */
    public static boolean isToastEnabled(Context context) {
        return context.getSharedPreferences("gp_service", context.MODE_PRIVATE)
                .getBoolean("isToast",false);
    }

    /**
     * The brand, featured, hot and new picture values each use a file named after their key, with
     * the empty string as the default.
     */
    public static String getBrandPic(Context context) {
        return context.getSharedPreferences("brandPic", context.MODE_PRIVATE)
                .getString("brandPic", "");
    }

    public static String getChannelExtend(Context context) {
        return context.getSharedPreferences("channel", context.MODE_PRIVATE)
                .getString("channel_extend", "");
    }

    /**
     * The default 0_0 is returned when no position was stored; otherwise the string is returned
     * exactly as setCountryZonePosition received it.
     */
    public static String getCountryZonePosition(Context context) {
        return context.getSharedPreferences("country", context.MODE_PRIVATE)
                .getString("country_zone_position", "0_0");
    }

    /**
     * The currency symbol and the currency info sit in separate files, currency and currency_info,
     * so setting one never changes the other.
     */
    public static String getCurrencySymbol(Context context) {
        return context.getSharedPreferences("currency", context.MODE_PRIVATE)
                .getString("currency_symbol", "");
    }

    public static String getCurrencyInfo(Context context) {
        return context.getSharedPreferences("currency_info", context.MODE_PRIVATE)
                .getString("currency_info", "");
    }

    public static String getFeaturedPic(Context context) {
        return context.getSharedPreferences("featuredPic", context.MODE_PRIVATE)
                .getString("featuredPic", "");
    }

    public static String getHotPic(Context context) {
        return context.getSharedPreferences("hotPic", context.MODE_PRIVATE)
                .getString("hotPic", "");
    }

    /**
     * The language string is returned as stored; any parsing is left to the caller.
     */
    public static String getLanguageInfo(Context context) {
        return context.getSharedPreferences("language_info", context.MODE_PRIVATE)
                .getString("language_info", "");
    }

    public static String getNewPic(Context context) {
        return context.getSharedPreferences("newPic", context.MODE_PRIVATE)
                .getString("newPic", "");
    }

    public static String getPhone(Context context) {
        return context.getSharedPreferences("phone", context.MODE_PRIVATE)
                .getString("phone", "");
    }
    /**
     * Reading the token also updates MainActivity.isLaunchHandled as a side effect: an empty token
     * sets it false, and any other token sets it true and logs that the user is logged in, so
     * callers refresh that flag just by reading.
     */
    public static String getToken(Context context) {
        String token = context.getSharedPreferences("token", context.MODE_PRIVATE)
                .getString("Token", "");
        if(token.equals("")){
            MainActivity.isLaunchHandled = false;
        }else {
            MainActivity.isLaunchHandled = true;
            LogUtils.i("PushJump:  用户已登录");
        }
        return token;
    }

    public static String getUserExtend(Context context) {
        return context.getSharedPreferences("channel", context.MODE_PRIVATE)
                .getString("user_extend", "");
    }


    public static void setBrandPic(Context context, String brandPic) {
        context.getSharedPreferences("brandPic", context.MODE_PRIVATE)
                .edit()
                .putString("brandPic", brandPic)
                .apply();
    }

    public static void setChannelExtend(Context context, String channelExtend) {
        context.getSharedPreferences("channel", context.MODE_PRIVATE)
                .edit()
                .putString("channel_extend", channelExtend)
                .apply();
    }

    public static void setCountryZonePosition(Context context, String countryZone) {
        context.getSharedPreferences("country", context.MODE_PRIVATE)
                .edit()
                .putString("country_zone_position", countryZone)
                .apply();
    }

    public static void setCurrencySymbol(Context context, String currencySymbol) {
        context.getSharedPreferences("currency", context.MODE_PRIVATE)
                .edit()
                .putString("currency_symbol", currencySymbol)
                .apply();
    }

    public static void setCurrencyInfo(Context context, String currencyInfo) {
        context.getSharedPreferences("currency_info", context.MODE_PRIVATE)
                .edit()
                .putString("currency_info", currencyInfo)
                .apply();
    }

    public static void setFeaturedPic(Context context, String featuredPic) {
        context.getSharedPreferences("featuredPic", context.MODE_PRIVATE)
                .edit()
                .putString("featuredPic", featuredPic)
                .apply();
    }

    /**
     * Written to the setting file that isFirstIn reads.
     */
    public static void setFirstIn(Context context, boolean flag) {
        context.getSharedPreferences("setting", context.MODE_PRIVATE)
                .edit()
                .putBoolean("isFirstIn", flag)
                .apply();
    }

    public static void setHotPic(Context context, String hotPic) {
        context.getSharedPreferences("hotPic", context.MODE_PRIVATE)
                .edit()
                .putString("hotPic", hotPic)
                .apply();
    }

    public static void setLanguageInfo(Context context, String languageInfo) {
        context.getSharedPreferences("language_info", context.MODE_PRIVATE)
                .edit()
                .putString("language_info", languageInfo)
                .apply();
    }

    public static void setPhone(Context context, String phone) {
        context.getSharedPreferences("phone", context.MODE_PRIVATE)
                .edit()
                .putString("phone", phone)
                .apply();
    }

    /**
     * Written to the gp_service file that isToastEnabled reads.
     */
    public static void setToastEnabled(Context context, boolean isToast) {
        context.getSharedPreferences("gp_service", context.MODE_PRIVATE)
                .edit()
                .putBoolean("isToast", isToast)
                .apply();
    }
    /**
     * A null or empty token clears MainActivity.isLaunchHandled. The token is cached in
     * AppState.sessionToken at once, while apply() writes to disk asynchronously.
     */
    public static void saveToken(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences("token", context.MODE_PRIVATE);
        if(token==null || token.equals("")){
            MainActivity.isLaunchHandled = false;
        }else {
            MainActivity.isLaunchHandled = true;
        }
        AppState.sessionToken = token;
        // For SharedPreferences, putString with a null value removes the key, so after
        // saveToken(context, null) getToken returns its empty default.
        preferences.edit().putString("Token", token).apply();
    }



}
