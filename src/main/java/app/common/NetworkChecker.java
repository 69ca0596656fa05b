/*
 * Returns whether a network connection exists, showing a short network error toast when there is
 * none.
 */
package app.common;

import android.content.Context;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

public class NetworkChecker {
    public static boolean checkNetwork(Context context) {
        if (NetworkUtils.isConnected()) return true;
        ToastUtils.showShort(context.getString(R.string.common_neterror));
        return false;
    }
}
