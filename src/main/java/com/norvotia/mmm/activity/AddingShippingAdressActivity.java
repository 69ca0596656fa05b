/*
 * initViews wires the clicks and fills the text fields from the address extra; initData then
 * fetches the countries. When editing, the stored country is matched by code; selecting it sets
 * the area code and fetches that country's states, and the stored state is then picked from them.
 * countryIndex and stateIndex index into countries and states. A country change resets the state
 * and empties states, so the state picker fetches again. Tapping a picker before its list has
 * loaded fetches the list and opens the picker when it arrives.
 */
package com.norvotia.mmm.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.AddressBean;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.CountryZoneBean;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.ActivityAddingShippingAddressBinding;

/**
 * Adds a shipping address, or edits the one passed as the "address" extra. Country and state are
 * picked from the server's lists; the form is saved with saveAddress, whose "id" is empty for a
 * new address, and the screen closes when the server accepts it.
 */
public class AddingShippingAdressActivity extends BaseActivity<ActivityAddingShippingAddressBinding> {
    /**
     * The address being edited, or null when adding one.
     */
    private AddressBean.AddresslistBean address;
    /**
     * Both lists hold CountryListBean. The state answer also comes back under getCountry_list.
     */
    private final List<CountryZoneBean.CountryListBean> countries = new ArrayList<>();
    private final List<CountryZoneBean.CountryListBean> states = new ArrayList<>();
    /**
     * The picked country and state, as indexes into the lists above; -1 while none is picked.
     */
    private int countryIndex = -1;
    private int stateIndex = -1;

    @Override
    protected ActivityAddingShippingAddressBinding inflateBinding() {
        return ActivityAddingShippingAddressBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        binding.titleBar.setTitleName(getString(R.string.shipping_address));
        binding.tvCountry.setOnClickListener(this::onCountryClick);
        binding.tvState.setOnClickListener(this::onStateClick);
        binding.tvSave.setOnClickListener(this::onSaveClick);
        // Null when no "address" extra was given, which is what marks this as a new address.
        address = (AddressBean.AddresslistBean) getIntent().getSerializableExtra("address");
        // Country and state are filled in once they are found in the server's lists.
        if (address != null) {
            binding.etFirstName.setText(address.getFirst_name());
            binding.etLastName.setText(address.getLast_name());
            binding.etPhone.setText(address.getContact_number());
            binding.etCity.setText(address.getCity());
            binding.etStreet.setText(address.getStreet_address());
            binding.etZip.setText(address.getPost_code());
            binding.cbDefault.setChecked("1".equals(address.getIs_default()));
        }
    }

    @Override
    protected void initData() {
        // false so that no picker opens on its own when the screen starts.
        loadCountries(false);
    }

    /**
     * When editing, the address's country (matched by country code) is picked as soon as the list
     * arrives.
     */
    private void loadCountries(boolean showPicker) {
        ApiClient.getInstance().getCountryZones(activityContext, new ApiCallback<CountryZoneBean>() {
            @Override
            protected void onSuccess(CountryZoneBean data) {
                if (activityContext == null || data == null || data.getCountry_list() == null) return;
                countries.clear();
                countries.addAll(data.getCountry_list());
                // Only while nothing is picked, so a reload after the user has chosen a country
                // does not override the choice.
                if (address != null && countryIndex == -1) {
                    for (int i = 0; i < countries.size(); i++) {
                        if (TextUtils.equals(countries.get(i).getCountry_code(), address.getCountry_code())) {
                            // The stored state code is passed on so that loadStates picks it once
                            // the states arrive.
                            selectCountry(i, address.getState_code());
                            break;
                        }
                    }
                }
                // Reopens the picker once the list is filled; onCountryClick would refetch if the
                // list were still empty, so an empty list opens nothing.
                if (showPicker && !countries.isEmpty()) onCountryClick(null);
            }
        });
    }

    /**
     * Loads the states of the picked country, picks the one with stateCode if given, and shows the
     * picker if asked. An answer for a country that is no longer picked is dropped.
     */
    private void loadStates(String stateCode, boolean showPicker) {
        // Captures the country at request time. Example: the user picks country 3, then country 5
        // before 3's states arrive; the late answer has requested 3 but countryIndex is 5, so it
        // is dropped.
        final int requested = countryIndex;
        // countryIndex is at least 0 here, because callers run only after selectCountry or after
        // the -1 check in onStateClick.
        ApiClient.getInstance().getStateZones(activityContext, countries.get(requested).getId() + "", new ApiCallback<CountryZoneBean>() {
            @Override
            protected void onSuccess(CountryZoneBean data) {
                if (activityContext == null || requested != countryIndex || data == null || data.getCountry_list() == null) return;
                states.clear();
                states.addAll(data.getCountry_list());
                for (int i = 0; i < states.size(); i++) {
                    // The loop does not stop at a match, so if codes repeat the last match wins; a
                    // null stateCode picks nothing.
                    if (stateCode != null && stateCode.equals(states.get(i).getState_code())) {
                        selectState(i);
                    }
                }
                if (!showPicker) return;
                // An empty list when the picker was asked for is shown as a network error.
                if (states.isEmpty()) {
                    ToastUtils.showShort(R.string.common_neterror);
                } else {
                    onStateClick(null);
                }
            }
        });
    }

    /**
     * A new country clears the state and shows the country's area code before the phone number.
     */
    private void selectCountry(int index, String stateCode) {
        // Picking the same country again keeps the chosen state and the loaded states.
        if (index == countryIndex) return;
        countryIndex = index;
        stateIndex = -1;
        CountryZoneBean.CountryListBean country = countries.get(index);
        binding.tvCountry.setText(country.getPickerViewText());
        binding.tvState.setText("");
        String areaCode = country.getArea_code() == null ? "" : country.getArea_code();
        // A code of "86" shows as "+86", "+1" stays as it is, and a null code shows "+".
        binding.tvAreaCode.setText(areaCode.startsWith("+") ? areaCode : "+" + areaCode);
        // Emptied before the fetch, so a failed fetch leaves the list empty and the next state tap
        // tries again.
        states.clear();
        loadStates(stateCode, false);
    }

    private void selectState(int index) {
        stateIndex = index;
        binding.tvState.setText(states.get(index).getPickerViewText());
    }

    private void onCountryClick(View view) {
        if (countries.isEmpty()) {
            loadCountries(true);
            return;
        }
        // options1 is the wheel position, which matches the index in countries. A manual pick
        // passes no state code.
        showPicker(R.string.address_country, countries, countryIndex, (options1, options2, options3, v) -> selectCountry(options1, null));
    }

    private void onStateClick(View view) {
        // States depend on the country, so none can be loaded before one is picked.
        if (countryIndex == -1) {
            ToastUtils.showShort(R.string.address_choose_country);
            return;
        }
        if (states.isEmpty()) {
            loadStates(null, true);
            return;
        }
        showPicker(R.string.address_zone, states, stateIndex, (options1, options2, options3, v) -> selectState(options1));
    }

    /**
     * A bottom wheel of the names in items, starting at the picked one, like checkout's pickers.
     */
    private void showPicker(int titleId, List<CountryZoneBean.CountryListBean> items, int selected, OnOptionsSelectListener listener) {
        OptionsPickerView picker = new OptionsPickerBuilder(this, listener)
                .setTitleText(getString(titleId))
                .setSubmitText(getString(R.string.address_confirm))
                .setCancelText(getString(R.string.common_cancel))
                .setSelectOptions(Math.max(selected, 0))
                .isDialog(true)
                .build();
        picker.setPicker(items);
        picker.show();
    }

    /**
     * Each empty field is toasted in checkout's order, the first one only; then the form is saved.
     */
    private void onSaveClick(View view) {
        TextView[] fields = {binding.tvCountry, binding.tvState, binding.etFirstName, binding.etPhone,
                binding.etLastName, binding.etStreet, binding.etZip, binding.etCity};
        int[] tips = {R.string.address_choose_country, R.string.address_choose_zone, R.string.address_choose_name,
                R.string.address_choose_mobile, R.string.address_choose_last_name, R.string.address_choose_street_address,
                R.string.address_choose_zip, R.string.address_choose_city};
        // fields and tips line up by index, so each empty field gets its own message.
        for (int i = 0; i < fields.length; i++) {
            if (TextUtils.isEmpty(fields[i].getText())) {
                ToastUtils.showShort(tips[i]);
                return;
            }
        }
        // The index lookups below rely on the text checks: tvCountry and tvState get text only in
        // selectCountry and selectState, which also set the matching index, and selectCountry
        // blanks tvState when it resets stateIndex.
        ApiClient.getInstance().saveAddress(activityContext,
                address == null ? "" : address.getId() + "",
                binding.etFirstName.getText().toString(),
                binding.etLastName.getText().toString(),
                countries.get(countryIndex).getId() + "",
                states.get(stateIndex).getId() + "",
                binding.etCity.getText().toString(),
                binding.etStreet.getText().toString(),
                binding.etZip.getText().toString(),
                binding.etPhone.getText().toString(),
                binding.cbDefault.isChecked() ? "1" : "0",
                new ApiCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        // Shows the server's message when there is one, then closes the screen if
                        // the activity is still there.
                        if (data != null) ToastUtils.showShort(data.getMsg());
                        if (activityContext != null) exitActivity();
                    }
                });
    }
}
