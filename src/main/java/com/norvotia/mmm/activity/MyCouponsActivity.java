/*
 * Shows the user's coupons in four tabs and, when the user has none, offers a dialog for claiming
 * promotional coupons. onPostInit fetches the coupons and then takes one of two paths. If any come
 * back, it sorts them into all, valid, used and expired lists for setupTabs. If none do, it shows
 * the empty layout and builds the claim dialog through initCouponViews. That dialog's list, its
 * adapter and the noCoupons flag are shared by initCouponViews, loadUserCoupons and receiveCoupon.
 * Every dismissal of the dialog runs onPostInit again, while tapping an already claimed coupon
 * hands it back to the caller as the activity result and closes the activity.
 */
package com.norvotia.mmm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.CouponBean;
import com.norvotia.mmm.entity.CouponsGetBean;
import com.norvotia.mmm.widget.CouponDialog;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.TabPagerAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.CouponItemBinding;
import app.binding.DialogCouponsBinding;
import app.binding.MyCouponsBinding;
import app.common.AppState;
import app.common.CommonUtils;
import app.fragment.CouponListFragment;

import java.util.ArrayList;
import java.util.List;

import app.event.CouponEvent;
import org.greenrobot.eventbus.EventBus;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class MyCouponsActivity extends BaseActivity<MyCouponsBinding> {

    /**
     * Holds the four tab labels in the same order as the lists passed to setupTabs: all, valid,
     * used, expired.
     */
    private String[] tabTitles = new String[4];
    /**
     * Holds the fragments currently attached to the pager, so that a reload can remove them before
     * building new ones.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected MyCouponsBinding inflateBinding() {
        return MyCouponsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        onPostInit();
    }

    @Override
    protected void initViews() {
        // Starts from an empty fragment list; the fragments themselves are built only once coupon
        // data arrives.
        tabFragments.clear();

        tabTitles[0] = getString(R.string.common_all);
        tabTitles[1] = getString(R.string.coupons_valid);
        tabTitles[2] = getString(R.string.coupons_used);
        tabTitles[3] = getString(R.string.coupons_expired);
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        // Loads the user's coupons. This runs from initData and on every dismissal of the coupon
        // dialog (a claim dismisses it), so the tabs reload each time.
        ApiClient.getInstance().getCoupons(activityContext, "0", new ApiCallback<CouponBean>() {
            @Override
            public void onSuccess(CouponBean couponBean) {
                // Drops the response if the activity context is gone or the payload has no data
                // object, leaving the views as they were.
                if (activityContext == null || couponBean == null || couponBean.getData() == null) return;

                if (couponBean.getData().getData() != null && couponBean.getData().getData().size() > 0) {
                    binding.nullLayout.setVisibility(View.GONE);

                    ArrayList<CouponBean.DataBean.UserCouponsListBean> allCoupons = (ArrayList<CouponBean.DataBean.UserCouponsListBean>) couponBean.getData().getData();
                    ArrayList<CouponBean.DataBean.UserCouponsListBean> validCoupons = new ArrayList<>();
                    ArrayList<CouponBean.DataBean.UserCouponsListBean> usedCoupons = new ArrayList<>();
                    ArrayList<CouponBean.DataBean.UserCouponsListBean> expiredCoupons = new ArrayList<>();

                    // Sorting rule: a coupon whose use flag is "1" goes to expired if its expired
                    // flag is also "1" and to valid otherwise. A coupon with any other use value
                    // goes to used, whatever its expired flag is. The full list is still shown on
                    // the first tab.
                    for (CouponBean.DataBean.UserCouponsListBean couponsListBean: allCoupons) {
                        if (couponsListBean.getUse().equals("1")) {
                            if (couponsListBean.getExpired().equals("1")) {
                                expiredCoupons.add(couponsListBean);
                            } else {
                                validCoupons.add(couponsListBean);
                            }
                        } else {
                            usedCoupons.add(couponsListBean);
                        }
                    }
                    // The argument order must match the titles filled in initViews, because
                    // setupTabs pairs title i with list i.
                    setupTabs(allCoupons, validCoupons, usedCoupons, expiredCoupons);
                } else {
                    binding.nullLayout.setVisibility(View.VISIBLE);
                    // Rebuilds the claim adapter and dialog on every empty load, including a
                    // reload triggered by closing the dialog.
                    initCouponViews();
                }
            }
        });
    }

    /**
     * Appends each list's size to the matching title, so "Valid" with 3 coupons becomes
     * "Valid(3)"; a reload replaces the count an earlier load appended. It then builds one
     * fragment per title from the list at the same index, so exactly four lists are expected;
     * fewer would fail on the index lookup.
     */
    private void setupTabs(ArrayList<CouponBean.DataBean.UserCouponsListBean> ... tabLists) {
        // The response can arrive after the user has left, so no fragment work is done on a
        // finishing activity.
        if (activityContext == null || isFinishing()) return;

        //重置tab标题
        for (int i = 0; i < tabLists.length; i++) {
            // The pattern removes only a trailing parenthesised number: "Used(12)" becomes "Used"
            // and then "Used(4)" when four coupons are used. A title without a count is left whole
            // before the new count is added.
            tabTitles[i] = tabTitles[i].replaceFirst("\\(\\d+\\)$", "") + "(" + tabLists[i].size() + ")";
        }
        // Each reload builds the fragments anew: the old ones leave the list (else it outgrows the
        // titles) and the fragment manager (else the new pager takes them up again by their tags).
        FragmentTransaction oldTabs = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : tabFragments) {
            oldTabs.remove(fragment);
        }
        // commitNow applies the removals at once, before the new adapter is set, so no old
        // fragment is still attached when the pager asks for pages.
        oldTabs.commitNow();
        tabFragments.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabFragments.add(CouponListFragment.newInstance(i, tabLists[i]));
        }
        // A fresh adapter is set on each reload, so the pager is rebuilt from the new fragment
        // list.
        binding.couponPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabTitles, tabFragments));
        binding.tabLayout.setViewPager(binding.couponPager);

        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps the pager in step with taps on the tab strip; a reselect does nothing.
                binding.couponPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /***************************************** use unused coupons function *************************************/
    private BaseRecyclerAdapter<CouponsGetBean.DataBean.CouponListBean, CouponItemBinding> couponAdapter;
    /**
     * Created in initCouponViews; loadUserCoupons and receiveCoupon assume it exists, which holds
     * only after an empty load has run.
     */
    private CouponDialog<DialogCouponsBinding> couponDialog;
    /**
     * Shared by the adapter and the click handlers, and refilled in place by loadUserCoupons so
     * the adapter keeps the same list object.
     */
    private List<CouponsGetBean.DataBean.CouponListBean> couponList = new ArrayList<>();
    /**
     * Set once the server returns no claimable coupons. Nothing in this class resets it, so later
     * taps show the toast without sending another request.
     */
    private boolean noCoupons = false;

    private void initCouponViews() {
        couponAdapter = new BaseRecyclerAdapter<CouponsGetBean.DataBean.CouponListBean, CouponItemBinding>(activityContext, couponList) {
            @Override
            protected CouponItemBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
                return CouponItemBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bindView(CouponItemBinding itemBinding, CouponsGetBean.DataBean.CouponListBean item, int position) {
                // A price containing "%" is shown as a percentage: "15%" puts "%" in the currency
                // slot and "15" as the amount. Any other price shows the app currency symbol and
                // has that symbol removed from the text, so with "$" as the symbol "$20" shows as
                // "20".
                if (CommonUtils.isNotEmpty(item.getPrice())) {
                    String price = item.getPrice();
                    if (price.contains("%")) {
                        itemBinding.tvCurrency.setText("%");
                        itemBinding.tvPrice.setText(price.replaceAll("%", ""));
                    } else {
                        itemBinding.tvCurrency.setText(MainActivity.currencySymbol);
                        if (price.contains(MainActivity.currencySymbol)) {
                            itemBinding.tvPrice.setText(price.replace(MainActivity.currencySymbol, ""));
                        } else {
                            itemBinding.tvPrice.setText(price);
                        }
                    }
                }

                // A coupon the user already holds offers "use now"; an unclaimed one offers
                // "collect now".
                if (item.getIs_receive()) {
                    itemBinding.tvAction.setText(getString(R.string.coupons_use_now));
                } else {
                    itemBinding.tvAction.setText(getString(R.string.coupons_collect_now));
                }
                itemBinding.tvName.setText(item.getCoupon_name());
                itemBinding.tvComment.setText(item.getComment());
                itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the claim state from couponList at the bound position, which
                        // receiveCoupon updates after a successful claim.
                        if (couponList.get(position).getIs_receive()) {
                            // Dismissing first also fires the dismiss listener, so a reload starts
                            // before the activity exits.
                            couponDialog.dismiss();
                            //已收用户优惠券
                            CouponBean.DataBean.UserCouponsListBean couponsListBean = new CouponBean.DataBean.UserCouponsListBean();
                            couponsListBean.setCoupon_id(item.getId());
                            couponsListBean.setCoupon_name(item.getCoupon_name());
                            couponsListBean.setPrice(item.getPrice());
                            Intent intent = new Intent();
                            // Builds a user coupon from the fields shown in the dialog (id, name
                            // and price) and returns it under the "coupon" extra with RESULT_OK.
                            intent.putExtra("coupon", couponsListBean);
                            setResult(RESULT_OK, intent);

                            // Also broadcasts the choice on the default EventBus, so subscribers
                            // are told even if they do not read the activity result.
                            EventBus.getDefault().post(new CouponEvent(true, 3));

                            exitActivity();
                        } else {
                            receiveCoupon(position);
                        }
                    }
                });
            }
        };

        couponDialog = new CouponDialog<DialogCouponsBinding>(activityContext) {
            private void onCloseClick(View view) {
                dismiss();
            }

            @Override
            protected DialogCouponsBinding createBinding() {
                return DialogCouponsBinding.inflate(getLayoutInflater());
            }

            @Override
            protected void setupViews() {
                // The recycler uses the adapter created just above, so this dialog must be built
                // after couponAdapter.
                binding.couponRecycler.setAdapter(couponAdapter);
                binding.couponRecycler.setLayoutManager(new LinearLayoutManager(context));

                binding.closeButton.setOnClickListener(view -> onCloseClick(view));

                // At build time the list is usually still empty; loadUserCoupons makes the
                // recycler visible again once it has items.
                if (couponList.size() != 0) {
                    binding.couponRecycler.setVisibility(View.VISIBLE);
                }
            }
        };
        couponDialog.getBinding().titleText.setText(getString(R.string.home_collect_title));
        // Each dismissal re-runs onPostInit. This is how a claim or a close refreshes the coupon
        // tabs.
        couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onPostInit();
            }
        });

        binding.collectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After one empty answer, further taps only show the toast.
                if (noCoupons) {
                    ToastUtils.showLong(getString(R.string.coupons_no_coupons));
                    return;
                }
                loadUserCoupons();
            }
        });
    }

    private void loadUserCoupons() {
        // Without configured promo coupon ids there is nothing to request, and the user only sees
        // the "no coupons" toast.
        if (CommonUtils.isNotEmpty(AppState.promoCouponIds)) {
            ApiClient.getInstance().receiveCoupons(activityContext, AppState.promoCouponIds, false, false, new ApiCallback<CouponsGetBean>() {
                @Override
                public void onSuccess(CouponsGetBean couponsGetBean) {
                    // A response without a data object or coupon list is ignored; the dialog is
                    // not shown and noCoupons stays as it was.
                    if (couponsGetBean.getData() == null || couponsGetBean.getData().getCoupon_list() == null) return;
                    couponList.clear();
                    couponList.addAll(couponsGetBean.getData().getCoupon_list());
                    couponDialog.getBinding().messageText.setText(getString(R.string.home_collect_logined));

                    // Shows the dialog only when there is at least one coupon to pick; an empty
                    // list sets noCoupons instead.
                    if (couponList.size() > 0) {
                        couponDialog.getBinding().couponRecycler.setVisibility(View.VISIBLE);
                        couponAdapter.notifyDataSetChanged();

                        couponDialog.show();
                    } else {
                        noCoupons = true;
                        ToastUtils.showLong(getString(R.string.coupons_no_coupons));
                    }
                }
            });
        } else {
            ToastUtils.showLong(getString(R.string.coupons_no_coupons));
        }
    }

    /**
     * Claims the coupon at position through claimCoupon. On success, that row switches to the "use
     * now" label and the dialog closes, which reloads the coupon tabs.
     */
    private void receiveCoupon(int position) {
        // The id is read before the request, so the later success handler updates the row at this
        // same position.
        String id = couponList.get(position).getId().toString();
        ApiClient.getInstance().claimCoupon(activityContext, id, new ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                // Shows the server's message as the success toast.
                ToastUtils.showLong(response.getMsg());

                couponList.get(position).setIs_receive(true);
                couponAdapter.notifyItemChanged(position);
                couponDialog.dismiss();
            }
        });
    }
}
