/*
 * Runs once per process before any screen. It stores itself in a static field, records the start
 * time, initialises the libraries that need the application and registers the crash handler. It
 * then copies saved settings from preferences into the static fields that screens and requests
 * read. getInstance and getContext return that same stored object, which is null until onCreate
 * has run.
 */
package com.www;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.hjq.language.MultiLanguages;
import com.hss01248.dialog.StyledDialog;
import com.norvotia.mmm.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.common.AppState;
import app.common.CommonUtils;
import app.common.CrashHandler;
import app.common.PrefStore;
import app.locale.LocaleWrapper;

/**
 * The application: keeps its instance for code without a context, initialises the libraries
 * that need the application before the first screen, and puts back the settings the user saved.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reached from the library setup below can already use getContext.
        instance = this;
        // MainActivity turns this start time into the milliseconds until its first focus.
        AppState.startupTime = System.currentTimeMillis();
        Utils.init(this);
        StyledDialog.init(this);
        MultiLanguages.init(this);
        // The creators are given once, before any layout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        CrashHandler.getInstance(this).register();
        restoreSettings();
    }

    /**
     * The currency and language saved on the currency screen, the login token, and the time zone
     * that requests report.
     */
    private void restoreSettings() {
        String symbol = PrefStore.getCurrencySymbol(this);
        if (!TextUtils.isEmpty(symbol)) {
            MainActivity.currencySymbol = symbol;
        }
        // Saved as "id_abbreviation", e.g. "3_USD".
        String currency = PrefStore.getCurrencyInfo(this);
        if (!TextUtils.isEmpty(currency)) {
            // Keeps only the part before the first underscore, "3" here. A value without an
            // underscore is used whole.
            AppState.currencyId = currency.split("_")[0];
        }
        String language = LocaleWrapper.savedLanguage(this);
        // With no saved language, AppState keeps its current code.
        if (language != null) {
            AppState.languageCode = language;
        }
        AppState.sessionToken = PrefStore.getToken(this);
        AppState.timeZone = CommonUtils.getTimeZoneOffset();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
