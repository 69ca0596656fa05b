/*
 * Shows and hides StyledDialog loading dialogs; showDefaultLoading uses the payment loading string
 * and removes the background dimming, while showLoading keeps the dialog's default look.
 */
package app.common;

import android.view.WindowManager;

import com.SneakerCollector.shopkicks.R;
import com.hss01248.dialog.StyledDialog;
import com.www.MyApplication;

public class LoadingDialogs {

    public static void showDefaultLoading() {
        com.hss01248.dialog.config.ConfigBean loadingDialog = StyledDialog.buildLoading(MyApplication.getInstance().getString(R.string.payment_loading));
        loadingDialog.show();
        // The window can be null, so the dim flag is cleared only when it exists.
        if (loadingDialog.dialog.getWindow() != null) {
            loadingDialog.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//取消背景变暗
        }
    }
    public static void showLoading(String msg) {
        com.hss01248.dialog.config.ConfigBean loadingDialog = StyledDialog.buildLoading(msg);
        loadingDialog.show();
    }


    public static void dismissLoading() {
        StyledDialog.dismissLoading();
    }
}
