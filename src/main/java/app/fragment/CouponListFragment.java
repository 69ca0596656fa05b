/*
 * Shows a list of coupons handed in through the arguments, together with a coupon type.
 * newInstance packs both; initView, run from onViewCreated, reads them back, and loadData, run
 * later by the lazy-load check, builds the adapter over that list. Each row formats the price as a
 * percentage or a currency amount and styles itself as usable, used or expired. Tapping a usable
 * coupon finishes MyCouponsActivity and posts a CouponEvent. requestCoupons fetches coupons for
 * the type and replaces the list contents in place.
 */
package app.fragment;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.LoadMoreListener;
import app.adapter.WrapperAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.CouponItemBinding;
import app.binding.CouponListBinding;
import app.common.ActivityStack;
import app.common.CommonUtils;
import app.event.CouponEvent;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.MainActivity;
import com.norvotia.mmm.activity.MyCouponsActivity;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.entity.CouponBean;

import java.util.ArrayList;

public class CouponListFragment extends BaseFragment<CouponListBinding> {

  private BaseRecyclerAdapter<CouponBean.DataBean.UserCouponsListBean, CouponItemBinding> adapter;
  private int offset = 0;
  private int pageSize = 20;
  private int page = 0;
  private ArrayList<CouponBean.DataBean.UserCouponsListBean> coupons = new ArrayList<>();

  private void initRecycler() {

    // The adapter wraps the coupons field as it stands when loadData runs, which by then is the
    // list read from the arguments in initView.
    adapter = new BaseRecyclerAdapter<CouponBean.DataBean.UserCouponsListBean, CouponItemBinding>(context, coupons) {
      @Override
      protected void bindView(CouponItemBinding itemBinding, final CouponBean.DataBean.UserCouponsListBean bean, int position) {
        //金额处理
        if (CommonUtils.isNotEmpty(bean.getPrice())) {
          String price = bean.getPrice();
          // Percentage coupons hide the currency view and drop the fraction: "15.5%" becomes
          // "15.5", passes the number check, and (int) 15.5 gives "15%".
          if (price.contains("%")) {
            itemBinding.tvCurrency.setVisibility(View.GONE);
            price = price.replaceAll("%", "");
            if (CommonUtils.isPositiveNumber(price)) {
              price = (int) Double.parseDouble(price) + "%";
            }
          } else {
            // Amount coupons show the currency symbol in its own view, so any copy of the symbol
            // inside the price text is removed to avoid showing it twice.
            itemBinding.tvCurrency.setVisibility(View.VISIBLE);
            itemBinding.tvCurrency.setText(MainActivity.currencySymbol);
            if (price.contains(MainActivity.currencySymbol)) {
              price = price.replace(MainActivity.currencySymbol, "");
            }
          }
          itemBinding.tvPrice.setText(price);
        }
        //使用状态
        if (bean.getUse().equals("1") && !bean.getExpired().equals("1")) {
          itemBinding.imgStatus.setVisibility(View.GONE);
          itemBinding.tvAction.setTextColor(context.getColor(R.color.white));
          itemBinding.tvAction.setBackgroundResource(R.drawable.rect_d72535_50dp);
          //正常
          itemBinding.layoutBg.setBackgroundResource(R.mipmap.coupon_item_bg);
          itemBinding.tvName.setTextColor(context.getColor(R.color.white));
          itemBinding.tvExpiration.setTextColor(context.getColor(R.color.white));
          itemBinding.tvComment.setTextColor(context.getColor(R.color.white));
        } else {
          itemBinding.imgStatus.setVisibility(View.VISIBLE);
          itemBinding.tvAction.setTextColor(context.getColor(R.color.color_666666));
          itemBinding.layoutBg.setBackgroundResource(R.mipmap.coupon_item_bg_invalid);
          itemBinding.tvName.setTextColor(context.getColor(R.color.color_000000));
          itemBinding.tvExpiration.setTextColor(context.getColor(R.color.color_999999));
          itemBinding.tvComment.setTextColor(context.getColor(R.color.color_999999));
          itemBinding.tvAction.setBackgroundResource(R.drawable.shape_ffffff_50dp);
          //不可用
          if (!bean.getUse().equals("1")) {
            itemBinding.imgStatus.setImageResource(R.mipmap.coupon_used);
          } else {
            itemBinding.imgStatus.setImageResource(R.mipmap.coupon_expired);
          }
        }
        //说明
        itemBinding.tvComment.setText(bean.getExplain());
        //到期时间
        itemBinding.tvExpiration.setText(bean.getExpiration_date());
        //名字
        itemBinding.tvName.setText(bean.getCoupon_name());
        itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Only a coupon shown as usable (use "1", not expired) reacts to a tap.
            if (bean.getUse().equals("1") && !bean.getExpired().equals("1")) {
              ActivityStack.finishActivityOfClass(MyCouponsActivity.class);
              org.greenrobot.eventbus.EventBus.getDefault().post(new CouponEvent(true, 3));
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
    // The WrapperAdapter adds footer rows around adapter, and LoadingFooterHelper works on them.
    binding.recyclerView.setAdapter(new WrapperAdapter(adapter));
    // Row height does not change the list's own size, so the RecyclerView can skip relayout on
    // item changes.
    binding.recyclerView.setHasFixedSize(true);

  }

  /**
   * Filled from the arguments in initView (-1 when the key is absent) and sent as a string in
   * requestCoupons.
   */
  private int couponType = 0;

  public static CouponListFragment newInstance(int type, ArrayList<CouponBean.DataBean.UserCouponsListBean> list) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    args.putParcelableArrayList("list", list);
    CouponListFragment fragment = new CouponListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void loadData() {
    initRecycler();
  }

  public void initView() {
    // Seconds since the epoch at the time the view is set up.
    startTime = System.currentTimeMillis() / 1000L;

    Bundle arguments = getArguments();
    couponType = arguments.getInt("type", -1);
    // Replaces the field, so the adapter built in loadData shows exactly the list passed to
    // newInstance.
    coupons = arguments.getParcelableArrayList("list");
  }

  @Override
  protected CouponListBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
    return CouponListBinding.inflate(inflater, parent, false);
  }

  private long startTime = 0;


  /**
   * A footer already in the Loading state means a request is in flight, so the scroll is ignored.
   * Otherwise, while offset is below pageSize (0 < 20 at start), the footer switches to Loading
   * and coupons are requested; if not, it shows TheEnd.
   */
  private LoadMoreListener loadMoreListener = new LoadMoreListener() {
    public void onLoadMore(View view) {
      super.onLoadMore(view);
      LoadingFooter.State state = LoadingFooterHelper.getState(binding.recyclerView);
      if (state == LoadingFooter.State.Loading) {
        Log.d("@Cundong", "the state is Loading, just wait..");
        return;
      }
      if (offset < pageSize) {
        LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.Loading, null);
        requestCoupons();
      } else {
        LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.TheEnd, null);
      }
    }
  };

  /**
   * Uses adapter, which exists only after loadData has run.
   */
  public void requestCoupons() {
    ApiClient.getInstance().getCoupons(context, couponType + "", new ApiCallback<CouponBean>() {
      @Override
      public void onSuccess(CouponBean bean) {
        // Answers that arrive after the screen is gone, or that carry no body, leave the list
        // untouched.
        if (isActivityInvalid()) return;
        if (bean == null) return;
        // Clearing before adding replaces the list rather than appending, and the full notify
        // rebinds every row.
        coupons.clear();
        coupons.addAll(bean.getData().getData());
        adapter.notifyDataSetChanged();
      }
    });
  }
}
