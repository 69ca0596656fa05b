/*
 * After a payment, shows a confirmation with the discount and payment text from the launching
 * intent, then fetches the order to show its number and creation time. Continue closes any open
 * goods detail screen, posts an OrderPaidEvent and exits.
 */
package com.norvotia.mmm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.binding.ActivityPaySuccessfullyBinding;
import app.common.ActivityStack;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.OrderDetailBean;

import org.greenrobot.eventbus.EventBus;

import app.event.OrderPaidEvent;

import app.api.ApiCallback;
import app.api.ApiClient;

public class PaySuccessfullyActivity extends BaseActivity<ActivityPaySuccessfullyBinding> {

    private String orderId;
    private String discount;
    private String payment;

    /**
     * The extra keys here must match those read in initViews.
     */
    public static void start(Context context, String orderId, String discount, String payment){
        Intent intent = new Intent(context, PaySuccessfullyActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("discount", discount);
        intent.putExtra("payment", payment);
        context.startActivity(intent);
    }

    @Override
    public void back(View view) {
        super.back(view);
    }

    @Override
    protected ActivityPaySuccessfullyBinding inflateBinding() {
        return ActivityPaySuccessfullyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // A missing extra gives null, which String.format renders as the text "null".
        orderId = intent.getStringExtra("order_id");
        discount = intent.getStringExtra("discount");
        payment = intent.getStringExtra("payment");

        binding.discountText.setText(String.format(getString(R.string.payment_discount_format), discount));
        binding.placedTipText.setText(String.format(getString(R.string.payment_order_placed_tip), payment));

        ApiClient.getInstance()
                .getOrderDetail(activityContext, orderId, new ApiCallback<OrderDetailBean>() {
                    @Override
                    protected void onSuccess(OrderDetailBean orderDetailBean) {
                        // Fields are filled only when both the response and its data are present;
                        // the payment text comes from the intent, not the response.
                        if (orderDetailBean != null && orderDetailBean.getData() != null) {
                            binding.orderNumberText.setText(orderDetailBean.getData().getOrder_number());
                            binding.createTimeText.setText(orderDetailBean.getData().getCreate_time());
                            binding.paymentText.setText(payment);
                        }
                    }
                });

        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods detail screen is closed and the paid event posted before this screen
                // exits.
                ActivityStack.finishActivityOfClass(GoodsDetailActivity.class);
                EventBus.getDefault().post(new OrderPaidEvent(true));
                exitActivity();
            }
        });
    }
}
