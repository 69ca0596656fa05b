/*
 * Lists coupons passed in through fragment arguments and lets the user pick one to send back to
 * the calling activity. newInstance packs a type and the coupon list into arguments, and initView
 * unpacks them into couponType and couponList. loadData then builds the adapter over couponList,
 * so initView has to run first for the adapter to see the passed list. Each row is styled active
 * or invalid from its use and expired flags. A tap on an active row finishes the host with that
 * coupon as the result, except when couponType is 1.
 */
package app.fragment;

import app.common.CommonUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.MainActivity;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.entity.CouponBean;

import java.util.ArrayList;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.LoadMoreListener;
import app.adapter.WrapperAdapter;

import app.binding.CouponListBinding;
import app.binding.CouponItemBinding;

public class CouponListFragment2 extends BaseFragment<CouponListBinding> {

    private BaseRecyclerAdapter<CouponBean.DataBean.UserCouponsListBean, CouponItemBinding> adapter;
    private int pageIndex = 0;
    private int pageSize = 20;
    private int pageCount = 0;
    private ArrayList<CouponBean.DataBean.UserCouponsListBean> couponList = new ArrayList<>();
    private int couponType = 0;
    /**
     * Seconds since the epoch, taken in initView by dividing the millisecond clock by 1000.
     */
    private long startTime = 0;//秒级

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View v) {
            super.onLoadMore(v);
            // A footer already in the Loading state means a request is in flight, so a further
            // scroll trigger is dropped instead of starting a second one.
            LoadingFooter.State state = LoadingFooterHelper.getState(binding.recyclerView);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@jdoe", "the state is Loading, just wait..");
                return;
            }
            // While pageIndex is below pageSize the footer shows Loading and requestCoupons is
            // called; otherwise the footer shows TheEnd.
            if (pageIndex < pageSize) {
                LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.Loading, null);
                requestCoupons();
            } else {
                LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.TheEnd, null);
            }
        }
    };
    
    
    private void initRecycler() {
        adapter = new BaseRecyclerAdapter<CouponBean.DataBean.UserCouponsListBean, CouponItemBinding>(context, couponList) {

            @Override
            protected void bindView(CouponItemBinding Binding, CouponBean.DataBean.UserCouponsListBean bean, int position) {
                // Price text comes in two forms. With a percent sign, the currency label is hidden
                // and the number is cut to a whole percent, so "15.5%" becomes "15%". Otherwise
                // the label shows MainActivity.currencySymbol and that symbol is removed from the
                // text so it is not shown twice: with symbol "$", "$10" becomes "10". A price that
                // isNotEmpty rejects leaves tvPrice as the recycled view had it.
                if (CommonUtils.isNotEmpty(bean.getPrice())) {
                    String price = bean.getPrice();
                    if (price.contains("%")) {
                        Binding.tvCurrency.setVisibility(View.GONE);
                        price = price.replaceAll("%", "");
                        // Only text that isPositiveNumber accepts is truncated through an int
                        // cast. Anything else keeps its text with the percent signs removed.
                        if (CommonUtils.isPositiveNumber(price)) {
                            price = (int)Double.parseDouble(price) + "%";
                        }
                    } else {
                        Binding.tvCurrency.setVisibility(View.VISIBLE);
                        Binding.tvCurrency.setText(MainActivity.currencySymbol);
                        if (price.contains(MainActivity.currencySymbol)) {
                            price = price.replace(MainActivity.currencySymbol, "");
                        }
                    }
                    Binding.tvPrice.setText(price);
                }
                // A coupon is active when use is "1" and expired is not "1". Every view styled
                // here is set in both branches, so a recycled row never keeps the other state's
                // colours or background.
                if (bean.getUse().equals("1") && !bean.getExpired().equals("1")) {
                    Binding.imgStatus.setVisibility(View.GONE);
                    Binding.tvAction.setTextColor(context.getColor(R.color.white));
                    Binding.tvAction.setBackgroundResource(R.drawable.rect_d72535_50dp);
                    Binding.layoutBg.setBackgroundResource(R.mipmap.coupon_item_bg);
                    Binding.tvName.setTextColor(context.getColor(R.color.white));
                    Binding.tvExpiration.setTextColor(context.getColor(R.color.white));
                    Binding.tvComment.setTextColor(context.getColor(R.color.white));
                } else {
                    Binding.imgStatus.setVisibility(View.VISIBLE);
                    Binding.tvAction.setTextColor(context.getColor(R.color.color_666666));
                    Binding.layoutBg.setBackgroundResource(R.mipmap.coupon_item_bg_invalid);
                    Binding.tvName.setTextColor(context.getColor(R.color.color_000000));
                    Binding.tvExpiration.setTextColor(context.getColor(R.color.color_999999));
                    Binding.tvComment.setTextColor(context.getColor(R.color.color_999999));
                    Binding.tvAction.setBackgroundResource(R.drawable.shape_ffffff_50dp);
                    // In the invalid branch, use other than "1" shows the used stamp. Use "1" here
                    // can only mean the coupon has expired.
                    if (!bean.getUse().equals("1")) {
                        Binding.imgStatus.setImageResource(R.mipmap.coupon_used);
                    } else {
                        Binding.imgStatus.setImageResource(R.mipmap.coupon_expired);
                    }
                }
                Binding.tvComment.setText(bean.getExplain());
                Binding.tvExpiration.setText(bean.getExpiration_date());
                Binding.tvName.setText(bean.getCoupon_name());

                Binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A list created with type 1 is for viewing only, so taps on its rows do
                        // nothing.
                        if (couponType == 1) {
                            return;
                        }
                        // position is the one captured at bind time. A coupon with use "1" that
                        // has not expired is put under "coupon" as a Parcelable, the result is set
                        // to RESULT_OK, and the host activity finishes.
                        if (couponList.get(position).getUse().equals("1") && !couponList.get(position).getExpired().equals("1")) {
                            if (getActivity() != null) {
                                Intent intent = new Intent();
                                intent.putExtra("coupon", couponList.get(position));
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }
                        }
                    }
                });
            }

            @Override
            protected CouponItemBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
                return CouponItemBinding.inflate(inflater, parent, false);
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(new WrapperAdapter(adapter));
        // Tells RecyclerView that changes to the adapter's content do not change the
        // RecyclerView's own size.
        binding.recyclerView.setHasFixedSize(true);
    }



    /**
     * initView reads type back as couponType, falling back to -1 when it is absent. list is stored
     * as a Parcelable list and becomes the adapter's data.
     */
    public static CouponListFragment2 newInstance(int type, ArrayList<CouponBean.DataBean.UserCouponsListBean> list) {
        CouponListFragment2 fragment = new CouponListFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelableArrayList("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        initRecycler();
    }

    @Override
    protected CouponListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return CouponListBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        startTime = System.currentTimeMillis() / 1000;
        // getArguments() returns null for a fragment given no arguments, and this line then throws
        // NullPointerException.
        couponType = getArguments().getInt("type", -1);
        couponList = getArguments().getParcelableArrayList("list");
        
    }

    public void requestCoupons() {

    }

}
