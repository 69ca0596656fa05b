/*
 * Shows the shipment tracking of one order as a list of tracking events under a header with
 * carrier, tracking number, shipping address and order note. start() passes the tracking number
 * and order id as extras, initViews reads them and builds the list, then initData triggers
 * onPostInit. onPostInit loads tracking data by number and refills the shared events list, then,
 * from inside that success callback, loads the order detail by order id for the address and note.
 * The second request therefore runs only after a usable tracking response.
 */
package com.norvotia.mmm.activity;

import app.adapter.EmptyViewHelper;
import app.adapter.WrapperAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import databinding.ActivityLogisticsBinding;
import databinding.LogisticsHeaderBinding;
import app.common.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.LogisticsBean;
import com.norvotia.mmm.entity.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

import app.baseadapter.CommentAdapter;
import app.viewholder.CommentViewHolder;

public class LogisticsActivity extends BaseActivity<ActivityLogisticsBinding> {

    /**
     * Tracking number from the "number" extra and the key of the tracking request; stays null when
     * that extra is absent.
     */
    private String number;
    /**
     * Order id for the order-detail request; read only when the "number" extra is present.
     */
    private String orderId;
    private LogisticsHeaderBinding headerBinding;
    private CommentAdapter<LogisticsBean.DataBean.AcceptedBean.TrackInfoBean.TrackingBean.ProvidersBean.EventsBean> adapter;
    /**
     * Backing list handed to the adapter; onPostInit changes it in place and then calls
     * notifyDataSetChanged, so the field must keep pointing at the same list.
     */
    private List<LogisticsBean.DataBean.AcceptedBean.TrackInfoBean.TrackingBean.ProvidersBean.EventsBean> events = new ArrayList<>();


    public static void start(Context context, String orderId, String number) {
        Intent starter = new Intent(context, LogisticsActivity.class);
        starter.putExtra("number", number);
        starter.putExtra("order_id", orderId);
        context.startActivity(starter);
    }

    @Override
    protected ActivityLogisticsBinding inflateBinding() {
        return ActivityLogisticsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        onPostInit();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Both extras are read only when "number" exists, so a start without it leaves both fields
        // null.
        if (intent != null && intent.hasExtra("number")) {
            number = intent.getStringExtra("number");
            orderId = intent.getStringExtra("order_id");
        }
        // Must run before the data load, because the network callbacks write into headerBinding
        // and adapter.
        setupRecycler();
    }

    private void setupRecycler() {
        headerBinding = LogisticsHeaderBinding.inflate(getLayoutInflater());
        adapter = new CommentAdapter<LogisticsBean.DataBean.AcceptedBean.TrackInfoBean.TrackingBean.ProvidersBean.EventsBean>(activityContext, R.layout.activity_logistics_rv_item, events) {
            @Override
            protected void convert(CommentViewHolder holder, LogisticsBean.DataBean.AcceptedBean.TrackInfoBean.TrackingBean.ProvidersBean.EventsBean t, int position) {
                int icon;
                // Only the row at adapter position 1 gets the black marker; every other row gets
                // the grey one.
                if (position == 1) {
                    icon = R.mipmap.logistics_black;
                } else {
                    icon = R.mipmap.logistics_grey;
                }
                // The connecting line is hidden only when the position equals the event count,
                // e.g. with 3 events it is hidden at position 3.
                holder.setVisible(R.id.view_line, position != events.size());
                holder.setImageResource(R.id.img_circle, icon);
                holder.setText(R.id.tv_tip, t.getDescription() + "\n" + t.getTime_iso());
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        binding.recyclerView.setAdapter(new WrapperAdapter(adapter));
        // The header view is handed to EmptyViewHelper together with the list.
        EmptyViewHelper.attach(binding.recyclerView, headerBinding.getRoot());
    }

    @Override
    protected void onPostInit() {
        ApiClient.getInstance().getLogistics(activityContext, number, new ApiCallback<LogisticsBean>() {
            @Override
            protected void onSuccess(LogisticsBean data) {
                // The method returns without touching the list or header when the response is
                // null, its code is 0, it has no data or its accepted list is empty.
                if (data == null) return;
                if (data.getCode() == 0) {
                    return;
                }
                if (data.getData() == null || data.getData().getAccepted().size() == 0) {
                    return;
                }
                // Cleared before refilling so a repeated load does not duplicate events.
                events.clear();
                // Events come from the first accepted shipment and its first provider; if a link
                // in that chain is null, the exception is caught and the list stays empty.
                try {
                    events.addAll(data.getData().getAccepted().get(0).getTrack_info().getTracking().getProviders().get(0).getEvents());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                LogisticsBean.DataBean.AcceptedBean.TrackInfoBean.TrackingBean tracking = data.getData().getAccepted().get(0).getTrack_info().getTracking();
                // Carrier label is the localized prefix followed by the first provider's name, set
                // only when providers exist.
                if (tracking != null && tracking.getProviders().size() > 0) {
                    String name = tracking.getProviders().get(0).getProvider().getName();
                    headerBinding.tvCarrier.setText(getString(R.string.logistics_carrier) + name);
                }
                headerBinding.tvNumber.setText(data.getData().getAccepted().get(0).getNumber());
                data.getData().getAccepted().get(0).getTrack_info().getShipping_info().getRecipient_address();
                adapter.notifyDataSetChanged();
                // The order-detail request is nested here, so address and note load only after
                // tracking data was applied.
                ApiClient.getInstance().fetchOrderDetail(activityContext, orderId, new ApiCallback<OrderDetailBean>() {
                    @Override
                    protected void onSuccess(OrderDetailBean data) {
                        if (data.getData() == null) {
                            return;
                        }
                        showShippingAddress(data.getData().getShipping_address());
                        // The note view is made visible only for a non-empty description;
                        // otherwise it keeps its layout visibility.
                        if (CommonUtils.isNotEmpty(data.getData().getDesc())) {
                            headerBinding.tvDesc.setVisibility(View.VISIBLE);
                            headerBinding.tvDesc.setText(data.getData().getDesc());
                        }
                    }
                });
            }
        });
    }

    private void showShippingAddress(OrderDetailBean.DataBean.ShippingAddressBean t) {
        // Builds "address, city postcode, state, country, phone". For example, area code "1" with
        // number "5550100" ends in "15550100", while "+15550100" is kept as is.
        StringBuilder address = new StringBuilder();
        address.append(t.getAddress()).append(", ");
        address.append(t.getCity()).append(" ");
        address.append(t.getPost_code()).append(", ");
        address.append(t.getState()).append(", ");
        address.append(t.getCountry()).append(", ");
        // area code is only prepended when the number has no "+" prefix
        address.append(t.getContact_number().startsWith("+") ? "" : t.getArea_code());
        address.append(t.getContact_number());
        headerBinding.tvAddress.setText(address.toString());
    }

}
