/*
 * Lists the user's saved shipping addresses and lets them delete, edit or add one. When started
 * with the "from" extra set to "choice", tapping a row also sends that address back as the chosen
 * one. The list is fetched in onPostInit, and onResume calls it again, so coming back from the add
 * or edit screen reloads it. Fetch and delete both work on the addresses list that the adapter was
 * built with: a fetch replaces its contents and a delete removes one entry.
 */
package com.norvotia.mmm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.AddressBean;
import com.norvotia.mmm.entity.BaseBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.EmptyViewHelper;
import app.adapter.WrapperAdapter;

import app.api.ApiCallback;
import app.api.ApiClient;

import app.binding.AddAddressFooterBinding;
import app.binding.ShippingAddressBinding;
import app.binding.ShippingAddressItemBinding;

import app.event.AddressSelectedEvent;
import org.greenrobot.eventbus.EventBus;

public class ShippingAddressActivity extends BaseActivity<ShippingAddressBinding> {
    private BaseRecyclerAdapter<AddressBean.AddresslistBean, ShippingAddressItemBinding> adapter;
    private List<AddressBean.AddresslistBean> addresses = new ArrayList<>();
    /**
     * Index of the first address whose is_default flag is "1", found after each load; it is -1
     * until one is found.
     */
    private int defaultPosition = -1;
    /**
     * Set to 1 only when started with from = "choice"; any other value keeps it 0, which makes row
     * taps do nothing.
     */
    private int fromChoice = 0;

    /**
     * Callers pass "choice" to pick an address for another screen; any other string opens the
     * plain management view.
     */
    public static void start(Context fromContext, String from) {
        Intent intent = new Intent(fromContext, ShippingAddressActivity.class);
        intent.putExtra("from", from);
        fromContext.startActivity(intent);
    }

    @Override
    protected ShippingAddressBinding inflateBinding() {
        return ShippingAddressBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The hasExtra check keeps a launch without the extra from reaching equals; only the exact
        // string "choice" turns on choice mode.
        if (intent.hasExtra("from") && intent.getStringExtra("from").equals("choice")) fromChoice = 1;
    }

    @Override
    protected void initViews() {
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new BaseRecyclerAdapter<AddressBean.AddresslistBean, ShippingAddressItemBinding>(activityContext, addresses) {
            @Override
            protected void bindView(ShippingAddressItemBinding itemBinding, AddressBean.AddresslistBean data, int i) {
                String street = data.getStreet_address();
                String city = data.getCity();
                String postcode = data.getPost_code();
                String state = data.getRegion_state();
                String country = data.getCountry();
                // The parts are joined in a fixed order with comma separators, e.g. street "1 Main
                // St", city "Springfield" and postcode "12345" give "1 Main St, Springfield,
                // 12345, ..."; a null part prints as "null".
                String address = street + ", " + city + ", " + postcode + ", " + state + ", " + country;

                itemBinding.detailText.setText(address);
                // The area code and number are joined with no space between them, after the first
                // and last name, e.g. "First Last +15550100".
                itemBinding.nameText.setText(data.getFirst_name() + " " + data.getLast_name() + " " + data.getArea_code() + data.getContact_number());
                // The flag is compared as the string "1"; any other value hides the default label.
                itemBinding.defaultText.setVisibility(data.getIs_default().equals("1") ? View.VISIBLE : View.GONE);

                // Listeners are set again on every bind, so a recycled row acts on the address it
                // currently shows, with the position it was bound at.
                itemBinding.deleteImage.setOnClickListener(view -> deleteItem(data, i, view));
                itemBinding.editImage.setOnClickListener(view -> editAddress(data, view));
                itemBinding.getRoot().setOnClickListener(view -> selectAddress(data, view));
            }

            private void deleteItem(AddressBean.AddresslistBean address, int position, View view) {
                ApiClient.getInstance().deleteAddress(context, address, new ApiCallback<BaseBean>() {
                    @Override
                    public void onResult(BaseBean data) {
                        // A null reply leaves the list untouched; otherwise the server message is
                        // shown and the row at the bound position is dropped locally without
                        // refetching, then all rows are redrawn.
                        if (data==null) return;
                        ToastUtils.showShort(data.getMsg());
                        addresses.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }

            private void editAddress(AddressBean.AddresslistBean address, View view) {
                Intent intent = new Intent(context, AddingShippingAdressActivity.class);
                // The address object itself travels as the extra, so the editing screen receives
                // this row's current values.
                intent.putExtra("address", address);
                startActivity(intent);
            }

            private void selectAddress(AddressBean.AddresslistBean address, View view) {
                // Outside choice mode a row tap is ignored; in choice mode the address is posted
                // on the default EventBus to any subscriber of AddressSelectedEvent, and then this
                // screen closes.
                if (fromChoice != 1) return;
                EventBus.getDefault().post(new AddressSelectedEvent(true, address));
                exitActivity();
            }

            @Override
            protected ShippingAddressItemBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
                return ShippingAddressItemBinding.inflate(inflater, viewGroup, false);
            }
        };
        binding.specialRecycler.setLayoutManager(new LinearLayoutManager(activityContext));
        binding.specialRecycler.setAdapter(new WrapperAdapter(adapter));

        // 添加尾部操作项
        AddAddressFooterBinding footerBinding = AddAddressFooterBinding.inflate(getLayoutInflater(), binding.specialRecycler, false);
        // Tapping the footer opens the add-address screen with no address extra, unlike
        // editAddress.
        footerBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityByClass(AddingShippingAdressActivity.class);
            }
        });
        // The footer is handed to EmptyViewHelper together with the recycler, rather than added as
        // a list item.
        EmptyViewHelper.attach(binding.specialRecycler, footerBinding.getRoot());
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        ApiClient.getInstance().getAddresses(activityContext, new ApiCallback<AddressBean>() {
            @Override
            public void onResult(AddressBean data) {
                // A null reply or a missing list leaves the current rows as they are; an empty
                // list does clear them.
                if (data==null || data.getAddresslist() == null) return;
                // Clearing before adding makes each reload replace the rows instead of appending
                // duplicates.
                addresses.clear();
                addresses.addAll(data.getAddresslist());
                adapter.notifyDataSetChanged();

                // 记录默认地址的位置
                for (int i = 0; i < addresses.size(); i++) {
                    // The scan stops at the first match; defaultPosition is not reset first, so a
                    // reload with no default keeps its earlier value.
                    if (addresses.get(i).getIs_default().equals("1")) {
                        defaultPosition = i;
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up addresses added or edited in
        // AddingShippingAdressActivity once that screen closes.
        onPostInit();
    }
}
