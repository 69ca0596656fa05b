/*
 * Lets the user pick a coupon for the ids passed in the "ids" extra and hands the choice back to
 * the caller as an activity result. onPostInit fetches the user's coupons, sorts them into an
 * available and a not-available list, and setupTabs shows the two lists as pager tabs. The collect
 * link opens a dialog of promo coupons fetched for AppState.promoCouponIds. In that dialog,
 * tapping an uncollected coupon claims it through collectCoupon, which then reloads the tabs
 * through onPostInit. Tapping a collected coupon returns it with RESULT_OK. setupCouponDialog
 * creates couponAdapter and couponDialog, and the promo callback uses both, so it must run before
 * any promo fetch.
 */
package com.norvotia.mmm.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.TabPagerAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.CouponItemBinding;
import app.binding.DialogCouponsBinding;
import app.binding.MyCouponsBinding;
import app.common.AppState;
import app.common.CommonUtils;
import app.fragment.CouponListFragment2;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.CouponBean;
import com.norvotia.mmm.entity.CouponsGetBean;
import com.norvotia.mmm.widget.CouponDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//使用优惠券
public class UseCouponActivity extends BaseActivity<MyCouponsBinding> {

    public static int requestCode = 999;                    // 请求码
    /**
     * Index 0 is the available tab and index 1 the not-available tab, so the lists passed to
     * setupTabs must come in the same order.
     */
    private String[] tabTitles = new String[2];
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Raw comma-separated ids from the caller, or null when the extra is absent.
     */
    private String ids;

    /**
     * A coupon that names ids in getCanuse_ids counts as available only if one of those ids is in
     * this list. When the list is empty, only coupons with an empty canuse value pass.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    // 优惠券相关
    private CouponDialog<DialogCouponsBinding> couponDialog;
    private BaseRecyclerAdapter<CouponsGetBean.DataBean.CouponListBean, CouponItemBinding> couponAdapter;
    /**
     * The adapter's backing list. It is refilled in place with clear and addAll, so the adapter
     * built once in setupCouponDialog keeps seeing current data.
     */
    private List<CouponsGetBean.DataBean.CouponListBean> couponList = new ArrayList<>();
    /**
     * Set once a promo fetch returns an empty list. After that, the collect click only shows a
     * toast and never asks the server again while this activity lives.
     */
    private boolean noCouponsFound = false;

    @Override
    protected MyCouponsBinding inflateBinding() {
        return MyCouponsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Coupon loading starts here, and collectCoupon calls onPostInit again to reload after a
        // claim.
        onPostInit();
    }

    @Override
    protected void initViews() {

        binding.titleBar.setTitleName(getString(R.string.coupons_use_coupons));

        tabFragments.clear();
        binding.tabLayout.setTextBold(1);
        tabTitles[0] = getString(R.string.coupons_available);
        tabTitles[1] = getString(R.string.coupons_not_available);

        // For example, "12,15" becomes ["12","15"] and "12" becomes ["12"]. A null or empty value
        // leaves selectedIds empty.
        ids = getIntent().getStringExtra("ids");

        if (CommonUtils.isNotEmpty(ids)) {
            if(ids.contains(",")){
                selectedIds.addAll(Arrays.asList(ids.split(",")));
            }else{
                selectedIds.add(ids);
            }
        }

        // 点击领券
        binding.collectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short-circuits to the same toast that showCollectableCoupons would produce after
                // an empty result.
                if (noCouponsFound) {
                    ToastUtils.showLong(getString(R.string.coupons_no_coupons));
                    return;
                }

                showCollectableCoupons();
            }
        });

        // 初始化优惠券弹窗
        setupCouponDialog();
    }

    // 显示可领取的优惠券
    private void showCollectableCoupons()  {
        // No promo ids are stored, so no request is sent.
        if (!CommonUtils.isNotEmpty(AppState.promoCouponIds)) {
            ToastUtils.showLong(getString(R.string.coupons_no_coupons));
            return;
        }

        ApiClient.getInstance().receiveCoupons(activityContext, AppState.promoCouponIds, false, false, new ApiCallback<CouponsGetBean>() {
            @Override
            public void onSuccess(CouponsGetBean result) {
                // If data or the coupon list is null, the callback does nothing, and no toast or
                // dialog appears.
                if (result.getData() != null && result.getData().getCoupon_list() != null) {
                    couponList.clear();
                    couponList.addAll(result.getData().getCoupon_list());
                    couponDialog.getBinding().messageText.setText(getString(R.string.home_collect_logined));
                    // The dialog is shown only when there is at least one coupon to list. An empty
                    // list instead sets noCouponsFound for later clicks.
                    if (couponList.size() > 0) {
                        couponDialog.getBinding().couponRecycler.setVisibility(View.VISIBLE);
                        couponAdapter.notifyDataSetChanged();
                        couponDialog.show();
                    } else {
                        noCouponsFound = true;
                        ToastUtils.showLong(getString(R.string.coupons_no_coupons));
                    }
                }
            }
        });
    }

    // 初始化设置TAB
    private void setupTabs(final ArrayList<CouponBean.DataBean.UserCouponsListBean>... values) {
        // One fragment per list in argument order: index 0 available, index 1 not available,
        // matching tabTitles.
        // Each reload (a claim) builds them anew: the old ones leave the list (else titles run
        // short) and the fragment manager (else the new pager takes them up again by their tags,
        // without their views).
        FragmentTransaction oldTabs = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : tabFragments) {
            oldTabs.remove(fragment);
        }
        oldTabs.commitNow();
        tabFragments.clear();
        for (int i = 0; i < values.length; i++) {
            tabFragments.add(CouponListFragment2.newInstance(i, values[i]));
        }
        // A fresh adapter is needed because tabFragments now holds new fragment instances.
        binding.couponPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabTitles, tabFragments));
        binding.tabLayout.setViewPager(binding.couponPager);
        // Tab taps move the pager. The tab strip was already bound to the pager by setViewPager.
        binding.tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.couponPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    @Override
    protected void onPostInit() {
        super.onPostInit();
        ApiClient.getInstance().getCoupons(activityContext, "0", new ApiCallback<CouponBean>() {
            @Override
            public void onSuccess(CouponBean response) {

                // The reply can arrive late, so the callback stops when the context has been
                // cleared.
                if (activityContext == null) {
                    return;
                }
                ArrayList<CouponBean.DataBean.UserCouponsListBean> dataList = (ArrayList<CouponBean.DataBean.UserCouponsListBean>) response.getData().getData();

                ArrayList<CouponBean.DataBean.UserCouponsListBean> availableCoupons = new ArrayList<>();//可用优惠券列表
                ArrayList<CouponBean.DataBean.UserCouponsListBean> unavailableCoupons = new ArrayList<>();//不可用优惠券列表

                CouponBean.DataBean.UserCouponsListBean bean;
                for (int i = 0; i < dataList.size(); i++) {
                    bean = dataList.get(i);
                    // A coupon goes to the not-available list if its use flag is not "1" or its
                    // expired flag is "1". Otherwise it goes on to the id check below.
                    if (!bean.getUse().equals("1")) {
                        unavailableCoupons.add(bean);
                        continue;
                    }

                    if (bean.getExpired().equals("1")) {
                        unavailableCoupons.add(bean);
                        continue;
                    }

                    String canuseIds = bean.getCanuse_ids();

                    boolean isValidCoupon = true;
                    // An empty canuse value means no id restriction, so isValidCoupon stays true.
                    if (!TextUtils.isEmpty(canuseIds)) {
                        // A list value needs just one of its ids to match. For example, "3,7" with
                        // selectedIds [7] is valid. With selectedIds [5] it is not valid and goes
                        // into neither list.
                        if (canuseIds.contains(",")) {
                            isValidCoupon = false;
                            for (String id : canuseIds.split(",")) {
                                if (selectedIds.contains(id)) {
                                    isValidCoupon = true;
                                    break;
                                }
                            }
                        } else {
                            // A single id must match an entry in selectedIds exactly as a string.
                            isValidCoupon = selectedIds.contains(bean.getCanuse_ids());
                        }
                    }

                    // 验证是否有效
                    if (isValidCoupon) {
                        availableCoupons.add(bean);
                    }
                }

                // Tabs are rebuilt only when something is available. Otherwise only nullLayout is
                // shown, and any tabs from an earlier load stay in place.
                if(availableCoupons.size() > 0){
                    setupTabs(availableCoupons, unavailableCoupons);
                    binding.nullLayout.setVisibility(View.GONE);
                }
                else{
                    binding.nullLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 领取
    private void collectCoupon(int position) {
        // The id is taken by position, so couponList must not change between binding and the
        // click.
        String couponId = couponList.get(position).getId().toString();
        ApiClient.getInstance().claimCoupon(activityContext, couponId, new ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean result) {
                ToastUtils.showLong(result.getMsg());
                // Marking the row as received relabels it "use now". The reload that follows makes
                // the claimed coupon appear in the tabs.
                couponList.get(position).setIs_receive(true);
                couponAdapter.notifyItemChanged(position);
                couponDialog.dismiss();

                //重新加载优惠券列表
                onPostInit();
            }
        });

    }

    // 弹窗列表适配器
    private void setupCouponDialog() {
        // Rows are built from couponList, and the same list object is read again in the click
        // handler.
        couponAdapter = new BaseRecyclerAdapter<CouponsGetBean.DataBean.CouponListBean, CouponItemBinding>(activityContext, couponList) {
            @Override
            protected CouponItemBinding createBinding(LayoutInflater inflater, ViewGroup group) {
                return CouponItemBinding.inflate(inflater, group, false);
            }

            @Override
            protected void bindView(final CouponItemBinding binding, final CouponsGetBean.DataBean.CouponListBean coupon, final int position) {
                // 设置金额和货币符号
                if (CommonUtils.isNotEmpty(coupon.getPrice())) {
                    String price = coupon.getPrice();
                    // A price such as "10%" shows "%" as the unit and "10" as the amount. A price
                    // containing the currency symbol, such as the symbol followed by 5, shows the
                    // symbol as the unit and "5" as the amount. A plain number is shown as it is.
                    if (price.contains("%")) {
                        binding.tvCurrency.setText("%");
                        binding.tvPrice.setText(price.replaceAll("%", ""));
                    } else {
                        binding.tvCurrency.setText(MainActivity.currencySymbol);
                        if (price.contains(MainActivity.currencySymbol)) {
                            binding.tvPrice.setText(price.replace(MainActivity.currencySymbol, ""));
                        } else {
                            binding.tvPrice.setText(price);
                        }
                    }
                }

                // 设置状态
                if (coupon.getIs_receive()) {
                    binding.tvAction.setText(getString(R.string.coupons_use_now));
                } else {
                    binding.tvAction.setText(getString(R.string.coupons_collect_now));
                }

                // 设置条件和名称
                binding.tvName.setText(coupon.getCoupon_name());
                binding.tvComment.setText(coupon.getComment());
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (couponList.get(position).getIs_receive()) {

                            couponDialog.dismiss();
                            // The returned coupon carries only id, name and price, copied from the
                            // promo entry into the type the tabs use.
                            CouponBean.DataBean.UserCouponsListBean chosenCoupon = new CouponBean.DataBean.UserCouponsListBean();
                            chosenCoupon.setCoupon_id(coupon.getId());
                            chosenCoupon.setCoupon_name(coupon.getCoupon_name());
                            chosenCoupon.setPrice(coupon.getPrice());

                            Intent intent = new Intent();
                            intent.putExtra("coupon",chosenCoupon);
                            // The caller receives the coupon under the "coupon" extra along with
                            // RESULT_OK.
                            setResult(RESULT_OK, intent);
                            exitActivity();
                        } else {
                            collectCoupon(position);
                        }
                    }
                });
            }
        };
        // The dialog lists couponList through couponAdapter. Its close button only dismisses it.
        couponDialog = new CouponDialog<DialogCouponsBinding>(activityContext) {
            @Override
            protected DialogCouponsBinding createBinding() {
                return DialogCouponsBinding.inflate(getLayoutInflater());
            }

            @Override
            protected void setupViews() {

                binding.couponRecycler.setAdapter(couponAdapter);
                binding.couponRecycler.setLayoutManager(new LinearLayoutManager(context));
                binding.closeButton.setOnClickListener(view -> closeDialog(view));
                // The recycler is made visible at setup only if coupons are already loaded.
                // showCollectableCoupons also makes it visible before showing the dialog.
                if (couponList.size() != 0) {
                    binding.couponRecycler.setVisibility(View.VISIBLE);
                }
            }

            private void closeDialog(View view) {
                dismiss();
            }
        };

        // getBinding() gives the dialog's binding, so the title is set once before the dialog is first
        // shown.
        couponDialog.getBinding().titleText.setText(getString(R.string.home_collect_title));
    }
}
