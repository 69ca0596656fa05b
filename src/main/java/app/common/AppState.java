/*
 * Holds process-wide mutable settings and session values in public static fields that any class
 * may read or overwrite, with no locking. They start from the defaults shown, such as language
 * "en" and currency id "1", and keep their latest values for the life of the process. Several
 * fields hold only fixed key names.
 */
package app.common;

import com.norvotia.mmm.entity.WebInfoBean;

public final class AppState {
    public static String sessionToken = "";
    public static WebInfoBean.DataBean webInfo;
    public static String languageCode = "en";
    public static String currencyId = "1";
    public static String channelId = "";
    public static String userKey = "pt_user";
    public static String channelsKey = "pt_channels";
    public static String userId = "";
    public static boolean mainWindowShown = false;
    public static long lastActionTime = 0L;
    public static long startupTime = 0L;
    public static String timeZone = "";
    public static String browser = "";
    public static String userPhone = "";
    public static String promoCouponIds = "";
    public static String dynamicKey = "dynamic";
    public static String messageKey = "message";
    public static String actionKey = "action";
    public static String firebaseDataKey = "firebase_data";
    public static String systemInfo = "";
}
