/*
 * Shows a list of coupons fetched for the ids passed in the "ids" extra and lets the user claim
 * each one. initViews reads the ids and builds the adapter over the coupons list. initData then
 * calls onPostInit, which fetches coupons and refills that list. Tapping an unclaimed row claims
 * it and marks only that row as received. Tapping a received row closes this screen and posts a
 * CouponEvent(true, 3) on the default EventBus.
 */
package com.norvotia.mmm.activity;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.WrapperAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.ActivityGetCouponsBinding;
import app.binding.CouponItemBinding;
import app.common.ActivityStack;
import app.common.CommonUtils;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.CouponsGetBean;

import java.util.ArrayList;

import app.event.CouponEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券活动
 */
public class GetCouponsActivity extends BaseActivity<ActivityGetCouponsBinding> {
    private BaseRecyclerAdapter<CouponsGetBean.DataBean.CouponListBean, CouponItemBinding> couponAdapter;
    /**
     * Shared by the adapter, the fetch in onPostInit and the click handlers. Rows are addressed by
     * their bound position.
     */
    private ArrayList<CouponsGetBean.DataBean.CouponListBean> coupons = new ArrayList<>();
    /**
     * Stays an empty string when the intent has no "ids" extra, and that empty value is what gets
     * sent.
     */
    private String couponIds = "";

    /**
     * Claims the coupon through claimCoupon. On success only that row flips to received, so its
     * button switches to use now.
     */
    private void receiveCoupon(String id, int position) {
        ApiClient.getInstance().claimCoupon(activityContext, id, new ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                ToastUtils.showLong(response.getMsg());
                // position is the index captured when the row was bound, so it points into coupons
                // as it was at that time.
                coupons.get(position).setIs_receive(true);
                couponAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setupAdapter() {
        couponAdapter = new BaseRecyclerAdapter<CouponsGetBean.DataBean.CouponListBean, CouponItemBinding>(activityContext, coupons) {
            @Override
            protected CouponItemBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
                return CouponItemBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bindView(CouponItemBinding binding, CouponsGetBean.DataBean.CouponListBean t, int position) {
                // Percentage prices hide the currency view and drop the "%". The sign is added
                // back after truncating the number when CommonUtils.isPositiveNumber accepts the
                // rest. Example: "20.5%" becomes "20.5", then (int) 20.5 gives 20, shown as "20%".
                if (CommonUtils.isNotEmpty(t.getPrice())) {
                    String price = t.getPrice();
                    if (price.contains("%")) {
                        binding.tvCurrency.setVisibility(View.GONE);
                        price = price.replaceAll("%", "");
                        if (CommonUtils.isPositiveNumber(price)) {
                            price = (int) Double.parseDouble(price) + "%";
                        }
                    } else {
                        // Fixed-amount prices show MainActivity.currencySymbol in its own view and
                        // remove it from the price text so it is not shown twice. An empty price
                        // leaves tvPrice as it was.
                        binding.tvCurrency.setVisibility(View.VISIBLE);
                        binding.tvCurrency.setText(MainActivity.currencySymbol);
                        if (price.contains(MainActivity.currencySymbol)) {
                            price = price.replace(MainActivity.currencySymbol, "");
                        }
                    }
                    binding.tvPrice.setText(price);
                }
                binding.tvComment.setText(t.getComment());
                binding.tvExpiration.setText(t.getExpiration_date());
                binding.tvName.setText(t.getCoupon_name());
                if (t.getIs_receive()) {
                    binding.tvAction.setText(getString(R.string.coupons_use_now));
                } else {
                    binding.tvAction.setText(getString(R.string.coupons_collect_now));
                }
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the flag from the list at click time rather than from t, so a
                        // claim made after binding is seen.
                        if (coupons.get(position).getIs_receive()) {
                            // Closes every GetCouponsActivity on the stack before posting the
                            // event with code 3.
                            ActivityStack.finishActivityOfClass(GetCouponsActivity.class);
                            EventBus.getDefault().post(new CouponEvent(true, 3));
                        } else {
                            receiveCoupon(coupons.get(position).getId() + "", position);
                        }
                    }
                });
            }
        };
        binding.rvCoupon.setLayoutManager(new LinearLayoutManager(activityContext));
        // The RecyclerView gets a WrapperAdapter around couponAdapter. Updates still go through
        // couponAdapter.notifyDataSetChanged.
        binding.rvCoupon.setAdapter(new WrapperAdapter(couponAdapter));
        binding.rvCoupon.setHasFixedSize(true);
    }
    @Override
    protected void initData() {
        // The coupon load runs through onPostInit, so both entry points share one request.
        onPostInit();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent.hasExtra("ids")) {
            couponIds = intent.getStringExtra("ids");
        }
        setupAdapter();
    }
    @Override
    protected void onPostInit() {
        super.onPostInit();
        ApiClient.getInstance().receiveCoupons(activityContext, couponIds, true, true, new ApiCallback<CouponsGetBean>() {
            @Override
            public void onSuccess(CouponsGetBean response) {
                // Missing data or a missing coupon list returns early and leaves the current rows
                // in place.
                if (response.getData() == null || response.getData().getCoupon_list() == null) {
                    return;
                }
                coupons.clear();
                coupons.addAll(response.getData().getCoupon_list());
                couponAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected ActivityGetCouponsBinding inflateBinding() {
        return ActivityGetCouponsBinding.inflate(getLayoutInflater());
    }
}
