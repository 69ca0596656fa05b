/*
 * Shows a selectable list of either currencies or languages, chosen by the "type" extra that
 * openCurrency or openLanguage sets. initViews picks titles and dialog texts for that type and
 * builds the adapter inside a header wrapper. initData first shows the static cached data, then
 * asks the API and replaces cache and list only when list sizes change. A tapped row is confirmed
 * through a dialog, then stored in AppState and PrefStore and announced with a LanguageEvent, and
 * the screen closes; for languages, switchLanguage also turns the code into a Locale and applies
 * it.
 */
package com.norvotia.mmm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.EmptyViewHelper;
import app.adapter.WrapperAdapter;
import app.api.ApiClient;
import app.api.SearchCallback;
import binding.CurrencyBinding;
import binding.CurrencyHeaderBinding;
import binding.CurrencyItemBinding;
import app.common.AppState;
import app.common.ConfirmDialog;
import app.common.PrefStore;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.norvotia.mmm.entity.CurrencyBean;
import com.norvotia.mmm.entity.LanguageCurrencyData;
import com.norvotia.mmm.entity.LanguageEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.hjq.language.OnLanguageListener;

public class CurrencyActivity extends BaseActivity<CurrencyBinding> {
    // Fields
    public static LanguageCurrencyData cachedLanguageData;

    private BaseRecyclerAdapter<CurrencyBean, CurrencyItemBinding> adapter;

    private WrapperAdapter headerAdapter;

    private CurrencyHeaderBinding headerBinding;

    /**
     * Backs the adapter; refreshList clears and refills this same list rather than replacing it,
     * so the adapter keeps seeing it.
     */
    private List<CurrencyBean> currencies = new ArrayList<>();

    /**
     * Index in currencies of the row drawn bold with its marker; bindView and selectItem both
     * compare against it.
     */
    private int selectedIndex = 0;

    private String changeTitle;

    private String changeContent;

    /**
     * Either "currency" or "language" from the open helpers; the branches below test it.
     */
    private String type;

    // Methods

    private void refreshList(LanguageCurrencyData data) {
        // Relies on type and adapter, which initViews sets, so it must run after initViews. Null
        // data, as before anything is cached, leaves the list unchanged.
        if (data == null) {
            return;
        }
        currencies.clear();

        // Currency rows match AppState.currencyId by id and language rows match
        // AppState.languageCode by code. The first match wins, and null ids or codes are skipped.
        if (type.equals("currency") && data.getCurrency() != null) {
            currencies.addAll(data.getCurrency());
            for (int i = 0; i < currencies.size(); i++) {
                if (currencies.get(i).getId() == null || !currencies.get(i).getId().equals(AppState.currencyId)) {
                    continue;
                }
                // If no row matches, selectedIndex keeps its earlier value, which is 0 on a fresh
                // screen, so the first row shows as chosen.
                this.selectedIndex = i;
                break;
            }
        } else if (type.equals("language") && data.getCountry() != null) {
            currencies.addAll(data.getCountry());
            for (int i = 0; i < currencies.size(); i++) {
                if (currencies.get(i).getCode() == null || !currencies.get(i).getCode().equals(AppState.languageCode)) {
                    continue;
                }
                this.selectedIndex = i;
                break;
            }
        }
        // Also runs when data has no list for this type, which leaves currencies empty.
        adapter.notifyDataSetChanged();
    }

    public static void openCurrency(Context context) {
        Intent intent = new Intent(context, CurrencyActivity.class);
        intent.putExtra("type", "currency");
        context.startActivity(intent);
    }

    public static void openLanguage(Context context) {
        Intent intent = new Intent(context, CurrencyActivity.class);
        intent.putExtra("type", "language");
        context.startActivity(intent);
    }

    @Override
    protected CurrencyBinding inflateBinding() {
        return CurrencyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Shows the cached data at once; the request below may redraw the list.
        refreshList(cachedLanguageData);
        ApiClient.getInstance().getLanguageCurrency(activityContext, new SearchCallback<LanguageCurrencyData>() {
            @Override
            protected void onSuccess(LanguageCurrencyData data) {
                // When a cache exists, the reply is compared with it only by list sizes (a missing
                // list counts as empty). Just when either size differs does the reply replace the
                // cache and show.
                if (cachedLanguageData != null) {
                    if (CollectionUtils.size(cachedLanguageData.getCurrency()) != CollectionUtils.size(data.getCurrency()) || CollectionUtils.size(cachedLanguageData.getCountry()) != CollectionUtils.size(data.getCountry())) {
                        refreshList(cachedLanguageData = data);
                        // Also writes the new data to the "request" disk cache under
                        // "request_language_currency".
                        CacheDiskUtils.getInstance("request").put("request_language_currency", cachedLanguageData);
                    }
                } else {
                    refreshList(cachedLanguageData = data);
                    CacheDiskUtils.getInstance("request").put("request_language_currency", cachedLanguageData);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        binding.rvCurrency.setLayoutManager(new LinearLayoutManager(activityContext));
        // Inflated with the list as parent but not attached here; its root is passed to
        // EmptyViewHelper below.
        headerBinding = CurrencyHeaderBinding.inflate(getLayoutInflater(), binding.rvCurrency, false);
        type = getIntent().getStringExtra("type");
        if (type != null) {
            if (type.equals("currency")) {
                binding.titleBar.setTitleName(getString(R.string.currency_title));
                headerBinding.tvTip.setText(getString(R.string.currency_tip));
                changeTitle = getString(R.string.currency_change_title);
                changeContent = getString(R.string.currency_change_content);
            } else if (type.equals("language")) {
                binding.titleBar.setTitleName(getString(R.string.language_title));
                headerBinding.tvTip.setText(getString(R.string.language_tip));
                changeTitle = getString(R.string.language_change_title);
                changeContent = getString(R.string.language_change_content);
            }
        }
        (adapter = new BaseRecyclerAdapter<CurrencyBean, CurrencyItemBinding>(activityContext, currencies) {
            @Override
            protected void bindView(CurrencyItemBinding itemBinding, CurrencyBean t, int p) {
                // Currency rows show abbreviation and symbol through the currency_format string;
                // language rows show only the name.
                if (type.equals("currency")) {
                    itemBinding.tvName.setText(String.format(getString(R.string.currency_format), t.getCurrency_abbreviation(), t.getCurrency_symbol()));
                } else if (type.equals("language")) {
                    itemBinding.tvName.setText(t.getName());
                }
                // Only the row at selectedIndex gets bold text and a visible marker, so changing
                // selectedIndex means both the old and new rows must be redrawn.
                itemBinding.tvName.setTypeface(p == selectedIndex ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                itemBinding.viewSelected.setVisibility(p == selectedIndex ? View.VISIBLE : View.GONE);
            }

            @Override
            protected CurrencyItemBinding createBinding(LayoutInflater l, ViewGroup p) {
                return CurrencyItemBinding.inflate(l, p, false);
            }

        })
                .setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // 有头部时去掉头部占用的位置
                        int currentPos = position;
                        // When the wrapper reports a header at slot 0, the click position is
                        // shifted down by one to index currencies, e.g. row 3 becomes index 2.
                        if (headerAdapter.isHeader(0)) {
                            currentPos = position - 1;
                        }
                        final int targetPos = currentPos;
                        // selectItem runs through the dialog's callback rather than directly on
                        // the tap.
                        new ConfirmDialog(activityContext, changeTitle, changeContent, () -> selectItem(targetPos));
                    }

                    private void selectItem(int targetPos) {
                        int oldPos = selectedIndex;
                        // Choosing the row that is already selected does nothing and keeps the
                        // screen open.
                        if (targetPos != selectedIndex) {
                            selectedIndex = targetPos;
                            // Both rows are redrawn so the bold text and marker move from oldPos
                            // to targetPos.
                            adapter.notifyItemChanged(targetPos);
                            adapter.notifyItemChanged(oldPos);
                            CurrencyBean bean = currencies.get(targetPos);
                            if (type.equals("currency")) {
                                AppState.currencyId = bean.getId();
                                MainActivity.currencySymbol = bean.getCurrency_symbol();
                                org.greenrobot.eventbus.EventBus.getDefault().post(new LanguageEvent(true));

                                // Preferences are written only when the symbol is non-empty; the
                                // info string joins id and abbreviation, e.g. id 3 and "USD" give
                                // "3_USD".
                                if (!TextUtils.isEmpty(MainActivity.currencySymbol)) {
                                    PrefStore.setCurrencySymbol(activityContext, MainActivity.currencySymbol);
                                    PrefStore.setCurrencyInfo(activityContext, bean.getId() + "_" + bean.getCurrency_abbreviation());
                                }

                                exitActivity();
                            } else if (type.equals("language")) {
                                AppState.languageCode = bean.getCode();
                                // Stored as code and name joined by an underscore, in the same way
                                // as the currency info.
                                PrefStore.setLanguageInfo(activityContext, bean.getCode() + "_" + bean.getName());
                                switchLanguage(activityContext, AppState.languageCode);
                                // switchLanguage may already have posted a LanguageEvent without a
                                // code, so listeners can receive two events for one change.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new LanguageEvent(true, AppState.languageCode));

                                exitActivity();
                            }
                        }
                    }
                });

        headerAdapter = new WrapperAdapter(adapter);
        binding.rvCurrency.setAdapter(headerAdapter);
        EmptyViewHelper. attach(binding.rvCurrency, headerBinding.getRoot());

        // 监听语种变更
        com.hjq.language.MultiLanguages.setOnLanguageListener(new OnLanguageListener() {
            @Override
            public void onSystemLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到系统切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale + "，是否跟随系统：" + com.hjq.language.MultiLanguages.isSystemLanguage());
            }

            @Override
            public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到应用切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale);
            }
        });
    }

    /**
     * 切换应用语种
     *
     * @param context          上下文
     * @param localeCodeString 语种编号
     */
    public void switchLanguage(Context context, String localeCodeString) {
        // Starts true, so a null code skips setAppLanguage and still posts the event.
        boolean isRestart = true;
        if (localeCodeString != null) {
            Locale locale;
            // A code with a dash splits into language and country, e.g. "zh-TW" gives Locale("zh",
            // "TW"). "en-" splits to one part and gives Locale("en"), and a lone "-" splits to
            // nothing and falls back to English.
            if (localeCodeString.contains("-")) {
                String[] result = localeCodeString.split("-");
                if (result.length > 1) {
                    locale = new Locale(result[0], result[1]);
                } else if (result.length > 0) {
                    locale = new Locale(result[0]);
                } else {
                    locale = Locale.ENGLISH;
                }
            } else {
                locale = new Locale(localeCodeString);
            }
            // The library's boolean result decides whether the LanguageEvent below is posted.
            isRestart = com.hjq.language.MultiLanguages.setAppLanguage(context, locale);
        }
        com.blankj.utilcode.util.LogUtils.d("开始切换语种：" + localeCodeString + (isRestart ? "重启" : "不重启"));
        if (isRestart) {
            // 发送语种变更事件
            org.greenrobot.eventbus.EventBus.getDefault().post(new LanguageEvent(true));
        }
    }
}
