/*
 * Hosts the app's five main tabs (home, categories, wishlist, cart, account) in a ViewPager that
 * cannot be swiped and is driven by a custom tab layout. initViews builds the tab data and
 * fragments. initData fetches the search menu with up to three retries, asks for notification
 * permission, which leads to the Play Services check and Firebase messaging setup, and handles the
 * launch intent. Intent handling restores or stores channel and user attribution, opens push or
 * link targets after a short delay, reports a first install and loads web info that rewrites the
 * payment host. EventBus events switch tabs, open links or apply a new language and restart the
 * screen.
 */
package com.norvotia.mmm.activity;

import app.adapter.TabPagerAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import databinding.ActivityMainBinding;
import app.common.ApiUrls;
import app.common.AppState;
import app.common.CommonUtils;
import common.IntentHelper;
import app.common.PrefStore;
import app.fragment.CartFragment;
import app.fragment.ClassifyFragment;
import app.fragment.HomeFragment;
import fragment.MineFragment;
import app.fragment.WishlistFragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.CouponsGetBean;
import com.norvotia.mmm.entity.CustomiszeTabBean;
import com.norvotia.mmm.entity.HomeBean;
import com.norvotia.mmm.entity.LanguageEvent;
import com.norvotia.mmm.entity.SearchMenuBean;
import com.norvotia.mmm.entity.WebInfoBean;
import com.norvotia.mmm.widget.CustomizeTabLayout;
import com.norvotia.mmm.widget.MyWebview;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.AppEvent;
import app.event.CouponEvent;
import event.JumpEvent;
import listener.InAppClickListener;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Static, so the latest search-menu response outlives this activity instance; every response
     * is stored, including a null one.
     */
    public static SearchMenuBean searchMenu;
    public static List<CouponsGetBean.DataBean.CouponListBean> couponList = new ArrayList<>();
    public static List<HomeBean.DataBean.BrandslistBean> brandsList = new ArrayList<>();
    public static String currencySymbol = "$";

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private long lastBackPressTime;
    private MyWebview webView;
    /**
     * Placeholders replaced by localized strings in initViews; the length of five sets the tab
     * count and must match the icon, badge and subtitle arrays and the fragment list.
     */
    private String[] tabTitles = {"首页", "购物车", "我的", "我的", "我的"};
    private TabPagerAdapter pagerAdapter;
    private ArrayList<CustomiszeTabBean> tabBeans = new ArrayList<>();
    /**
     * Indexed by tab position; this array and normalIcons hold the same five resources in the same
     * order.
     */
    private int[] selectedIcons = {
            R.mipmap.tab_ic_home_selected,
            R.mipmap.tab_ic_classify,
            R.mipmap.tab_ic_collect,
            R.mipmap.tab_ic_car,
            R.mipmap.tab_ic_my
    };

    private int[] normalIcons = {
            R.mipmap.tab_ic_home_selected,
            R.mipmap.tab_ic_classify,
            R.mipmap.tab_ic_collect,
            R.mipmap.tab_ic_car,
            R.mipmap.tab_ic_my
    };

    /**
     * Full-alpha ARGB colors for selected and unselected tab text.
     */
    private int selectedTextColor = 0xFFFB7162;
    private int normalTextColor = 0xFF999999;
    /**
     * Static guard in handleIntent: while false, channel and user ids from a link intent overwrite
     * the stored ones.
     */
    public static boolean isLaunchHandled = false;

    private String[] tabBadges = {"", "", "", "", ""};
    private String[] tabSubtitles = {"", "", "", "", ""};
    private int defaultTab = 1;

    /**
     * Shared by both retry branches of the search-menu callback, so at most three extra requests
     * are made in total per activity instance.
     */
    private int retryCount = 0;


    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity is started; the result goes to onNotificationPermissionResult.
     */
    private final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> onNotificationPermissionResult(isGranted)
            );

    /**
     * On success, Firebase messaging is set up. Otherwise the warning toast shows only while the
     * stored flag is false, and the flag is then set, so later calls stay silent.
     */
    private void checkPlayServices() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            Log.d("Firebase", "支持谷歌服务");
            initFirebaseMessaging();
        } else {
            if (!PrefStore.isToastEnabled(this)) {
                ToastUtils.showShort(getString(R.string.app_no_google_service_tip));
                PrefStore.setToastEnabled(this, true);
            }
        }
    }


    /**
     * Finishes this instance and starts a new one without animation, so all views and fragments
     * are rebuilt with the current resources.
     */
    private void restartActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        finish();
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Only on API 33 and above; on older versions the method does nothing, so the Play Services
     * check and messaging setup are not reached from here.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            final String permission = Manifest.permission.POST_NOTIFICATIONS;
            int granted = ContextCompat.checkSelfPermission(this, permission);
            if (granted == PackageManager.PERMISSION_GRANTED) {
                checkPlayServices();
            } else if (shouldShowRequestPermissionRationale(permission)) {
                ToastUtils.showShort(getString(R.string.app_no_notification_tip));
            } else {
                notificationPermissionLauncher.launch(permission);
            }
        }
    }

    /**
     * Sends the install report with the current channel and user ids; handleIntent calls it after
     * setting those ids from prefs or the intent. The first-launch flag is cleared only in
     * onSuccess, so a failed report is sent again on a later call.
     */
    private void reportFirstLaunch() {
        if (PrefStore.isFirstIn(activityContext)) {
            ApiClient.getInstance().submitAppInstall(activityContext, AppState.channelId, AppState.userId, new ApiCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    LogUtils.i("xxxx" + data.toString());
                    PrefStore.setFirstIn(activityContext, false);
                }
            });
        } else {
            LogUtils.i("xxxx用户非第一次打开");
        }
    }

    /**
     * Called by the permission launcher; a grant continues to the Play Services check.
     */
    private void onNotificationPermissionResult(Boolean isGranted) {
        if (isGranted) {
            checkPlayServices();
        } else {
            ToastUtils.showShort(getString(R.string.app_no_notification_tip));
        }
    }

    @Override
    protected ActivityMainBinding inflateBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        LogUtils.d("initData:");
        // Each failed or empty response re-issues the same request with this callback until
        // retryCount reaches 3.
        ApiClient.getInstance().getSearchMenu(activityContext, new ApiCallback<SearchMenuBean>() {
            @Override
            public void onSuccess(SearchMenuBean data) {
                searchMenu = data;
                if (data == null || data.getData() == null) {
                    // A retry asks for the menu alone, with this same callback; the permission
                    // request, intent handling and click-listener registration run once.
                    if (retryCount < 3) {
                        ApiClient.getInstance().getSearchMenu(activityContext, this);
                        retryCount++;
                    }
                }
            }

            @Override
            public void onError() {
                if (retryCount < 3) {
                    ApiClient.getInstance().getSearchMenu(activityContext, this);
                    retryCount++;
                }
            }
        });
        // Runs right after the search-menu request is sent, without waiting for its result.
        requestNotificationPermission();
        handleIntent(getIntent());
        FirebaseInAppMessaging.getInstance().addClickListener(new InAppClickListener(activityContext));
    }

    @Override
    protected void initViews() {
        // System, applied and app-context languages are only logged.
        Locale systemLocale = LanguageUtils.getSystemLanguage();

        if (systemLocale != null) {
            LogUtils.i("SystemLanguage：" + systemLocale.getLanguage());
        }

        Locale applied = LanguageUtils.getAppliedLanguage();
        if (applied != null) {
            LogUtils.i("AppliedLanguage：" + applied.getLanguage());
        }

        Locale app = LanguageUtils.getAppContextLanguage();
        if (app != null) {
            LogUtils.i("appContextLanguage：" + app.getLanguage());
        }

        // Subscribes this activity to the onEventMainThread handlers below.
        registerEventBus();
        tabTitles[0] = getString(R.string.tab_home);
        tabTitles[1] = getString(R.string.common_categories);
        tabTitles[2] = getString(R.string.tab_wishlist);
        tabTitles[3] = getString(R.string.tab_cart);
        tabTitles[4] = getString(R.string.tab_my);
        fragments.clear();
        // One tab bean per title; the bean takes the normal icon before the selected one.
        for (int i = 0; i < tabTitles.length; i++) {
            tabBeans.add(new CustomiszeTabBean(
                    tabTitles[i],
                    tabSubtitles[i],
                    tabBadges[i],
                    selectedTextColor,
                    normalTextColor,
                    normalIcons[i],
                    selectedIcons[i]));
        }
        fragments.add(new HomeFragment());
        fragments.add(new ClassifyFragment());
        fragments.add(new WishlistFragment());
        fragments.add(new CartFragment());
        fragments.add(new MineFragment());
        binding.viewPager.setNoScroll(true);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments, 1);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setTabDate(tabBeans);
        // A limit of four keeps all five pages attached, so switching tabs does not recreate
        // fragments.
        binding.viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        binding.tabLayout.setmListener(new CustomizeTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int currentTab) {
                // wishlist and cart tabs need a logged-in user
                if (currentTab == 2 || currentTab == 3) {
                    if (checkLoginOrRedirect(activityContext)) {
                        return;
                    }
                }
                binding.viewPager.setCurrentItem(currentTab, false);
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the page changes from code, such as a
                // CouponEvent.
                binding.tabLayout.setCurrentTab(position);
                // Pages set from code skip onTabSelect, so the login check is repeated here; the
                // page still stays selected.
                if (position == 2 || position == 3) {
                    checkLoginOrRedirect(activityContext);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Stored attribution ids are restored first, so ids in the intent can override them. A message
     * action builds a push target and a link action builds a link target; the link action also
     * stores channel and user ids while isLaunchHandled is false.
     */
    private void handleIntent(Intent intent) {
        String cId = PrefStore.getChannelExtend(activityContext);
        String uId = PrefStore.getUserExtend(activityContext);

        if (CommonUtils.isNotEmpty(cId)) {
            AppState.channelId = cId;
        }

        if (CommonUtils.isNotEmpty(uId)) {
            AppState.userId = uId;
        }
        if (intent.hasExtra(AppState.actionKey)) {
            String action = intent.getStringExtra(AppState.actionKey);
            Intent activityIntent = null;
            if (action != null) {
                if (action.equals(AppState.messageKey)) {
                    String data = intent.getStringExtra(AppState.firebaseDataKey);
                    activityIntent = IntentHelper.buildMessageIntent(this, data);
                } else if (action.equals(AppState.dynamicKey)) {
                    String data = intent.getStringExtra(AppState.firebaseDataKey);
                    activityIntent = IntentHelper.buildLinkIntent(this, data);
                    if (!isLaunchHandled) {
                        if (intent.hasExtra(AppState.channelsKey)) {
                            AppState.channelId = intent.getStringExtra(AppState.channelsKey);
                            PrefStore.setChannelExtend(activityContext, AppState.channelId);
                        }

                        if (intent.hasExtra(AppState.userKey)) {
                            AppState.userId = intent.getStringExtra(AppState.userKey);
                            PrefStore.setUserExtend(activityContext, AppState.userId);
                        }
                    }
                }

                if (activityIntent != null) {
                    final Intent finalActivityIntent = activityIntent;
                    LogUtils.d("startActivity:  " + activityIntent + "ex:" + activityIntent.getExtras());
                    // open the target page with a short delay
                    new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            activityContext.startActivity(finalActivityIntent);
                            return false;
                        }
                    }).sendEmptyMessageDelayed(0, 500);
                } else {
                    LogUtils.d("startActivity:  jumpIntent is null");
                }
            }
        }
        // Runs on every call, including each onNewIntent, after attribution ids are settled.
        reportFirstLaunch();
        fetchWebInfo();
    }

    private void initFirebaseMessaging() {
        // The FCM token is only logged; a failed fetch logs a warning and returns.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("Firebase", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                String token = task.getResult();
                Log.d("Firebase", token);
            }
        });
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }

    private void fetchWebInfo() {
        // Rewrites the host of the payment base URL: every occurrence of the current host, e.g.
        // "a.b", is replaced by the returned pay_url, e.g. "c.d". The web info is stored only when
        // the URL parses; a response without data changes nothing.
        ApiClient.getInstance().getWebInfo(activityContext, new ApiCallback<WebInfoBean>() {
            @Override
            public void onSuccess(WebInfoBean data) {
                if (data.getData() == null) {
                    return;
                }
                try {
                    URL url = new URL(ApiUrls.paymentBaseUrl);
                    String host = url.getHost();
                    ApiUrls.paymentBaseUrl = ApiUrls.paymentBaseUrl.replaceAll(host, data.getData().getPay_url());
                    AppState.webInfo = data.getData();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 未登录时跳转登录页
     *
     * @return true 未登录
     */
    public static boolean checkLoginOrRedirect(Context context) {
        // Returns true when no login token is stored, whether or not the login page is opened, and
        // false when a token exists.
        String token = PrefStore.getToken(context);
        if (token.equals("")) {
            // The login page opens only when isClickAllowed() returns true.
            if (!CommonUtils.isClickAllowed()) {
                return true;
            }
            // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK outside an
            // activity task.
            Intent toLogin = new Intent(context, LoginActivity.class);
            toLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(toLogin);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEvent event) {
        throw null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms end the process. Example: first press at 10000, second
        // at 11500, gap 1500, so it exits; a second press at 12500 shows the toast again and
        // restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastBackPressTime > 2000) {
                Toast.makeText(this, getString(R.string.app_click_exit), Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTimeMillis;
                return true; // 事件已处理
            } else {
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view created on first window focus.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("onNewIntent:");
        // Re-runs intent handling for intents delivered to the running instance.
        handleIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once: the flag is set below. startupTime, the start timestamp, becomes
        // the elapsed milliseconds.
        if (!AppState.mainWindowShown) {
            AppState.startupTime = System.currentTimeMillis() - AppState.startupTime;
            LogUtils.i("------mainTime:" + AppState.startupTime);

            // The flag is static, so an instance started by restartActivity creates no new web
            // view.
            webView = new MyWebview(activityContext);
            AppState.mainWindowShown = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponEvent event) {
        // Switches the page directly, bypassing onTabSelect; onPageSelected still runs the login
        // check for tabs 2 and 3.
        if (event.isSwitchTab()) {
            binding.viewPager.setCurrentItem(event.getTabIndex(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpEvent event) {
        if (event.isJump()) {
            String link = event.getLink();
            // Builds the target from the event's link the same way as link intents in
            // handleIntent.
            Intent intent = IntentHelper.buildLinkIntent(activityContext, link);
            activityContext.startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LanguageEvent event) {
        if (event.isRefresh()) {
            // An empty locale skips the language change, but the screen is restarted anyway.
            if (CommonUtils.isNotEmpty(event.getLocal())) {
                applyLocale(MainActivity.this, event.getLocal());
            }
            restartActivity();
        }
    }


    /**
     * Builds resources for the given language code and copies the pull-to-refresh header and
     * footer texts into the library's static fields, so refresh views created later show them in
     * that language. The activity's own configuration is not changed here; only the new context
     * built from the copied configuration uses the locale.
     */
    public static void applyLocale(Activity activity, String lang) {
        Resources activityResources = activity.getResources();
        Configuration configuration = new Configuration(activityResources.getConfiguration());
        Locale newLocale = new Locale(lang);
        configuration.setLocale(newLocale);
        Context context = activity.createConfigurationContext(configuration);
        Resources resources = context.getResources();
        ClassicsHeader.REFRESH_HEADER_PULLING = resources.getString(R.string.srl_header_pulling);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = resources.getString(R.string.srl_header_refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = resources.getString(R.string.srl_header_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = resources.getString(R.string.srl_header_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = resources.getString(R.string.srl_header_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = resources.getString(R.string.srl_header_failed);
        ClassicsHeader.REFRESH_HEADER_UPDATE = resources.getString(R.string.srl_header_update);

        ClassicsFooter.REFRESH_FOOTER_PULLING = resources.getString(R.string.srl_footer_pulling);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = resources.getString(R.string.srl_footer_release);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = resources.getString(R.string.srl_footer_refreshing);
        ClassicsFooter.REFRESH_FOOTER_LOADING = resources.getString(R.string.srl_footer_loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = resources.getString(R.string.srl_footer_finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED = resources.getString(R.string.srl_footer_failed);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = resources.getString(R.string.srl_footer_nothing);
    }


}
