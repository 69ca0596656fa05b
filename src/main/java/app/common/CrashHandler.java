/*
 * Installs a default handler for uncaught exceptions that logs the error, shows it as a long toast
 * and finishes the newest activity in ActivityStack. getInstance must run before any error is
 * shown, because it records the application context that showError checks; later calls keep the
 * first context.
 */
package app.common;

import android.content.Context;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;

public class CrashHandler {

    private static Context appContext;
    private static CrashHandler instance;

    private CrashHandler() {
    }

    public static CrashHandler getInstance(Context context) {
        if (null == instance) {
            appContext = context.getApplicationContext();
            instance = new CrashHandler();
        }
        return instance;
    }

    private void showError(Throwable throwable) {
        if (appContext == null) {
            return;
        }
        ToastUtils.showLong(throwable.toString());
    }

    // Keeps the main looper running after a crash on the main thread
    private void loopForever(Throwable throwable) {
        while (true) {
            try {
                while (true) {
                    // Re-entering Looper.loop lets the main thread keep processing messages after
                    // a crash. Each later throwable is caught and shown, and the loop restarts; if
                    // loop ever returns, the handler is registered again.
                    Looper.loop();
                    register();
                }
            } catch (Throwable e) {
                showError(e);
            }
        }
    }

    public void register() {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable throwable) {
                com.blankj.utilcode.util.LogUtils.e("uncaughtException-->", throwable.toString());
                showError(throwable);
                ActivityStack.finishTopActivity();
                if (thread == Looper.getMainLooper().getThread()) {
                    loopForever(throwable);
                }
            }
        });
    }
}
