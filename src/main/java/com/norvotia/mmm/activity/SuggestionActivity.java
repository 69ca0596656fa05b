/*
 * Sends the contact form fields to the server when submit is pressed, together with the app name,
 * a fixed "7" and an "android <SDK version name>" label, then shows the reply message and closes.
 */
package com.norvotia.mmm.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.hss01248.dialog.R;
import com.norvotia.mmm.entity.BaseBean;

import app.api.ApiCallback;
import app.api.ApiClient;

import app.binding.SuggestionBinding;

public class SuggestionActivity extends BaseActivity<SuggestionBinding> {
    @Override
    protected SuggestionBinding inflateBinding() {
        return SuggestionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        binding.submitButton.setOnClickListener(view -> submitSuggestion(view));
    }

    private void submitSuggestion(View view) {
        // The field texts are sent as typed, untrimmed and unchecked; app_name is read through the
        // imported dialog library's R class, not the app's own.
        ApiClient.getInstance().submitContactForm(activityContext, binding.nameEdit.getText().toString(), binding.subjectEdit.getText().toString(), binding.emailEdit.getText().toString(), binding.phoneEdit.getText().toString(), binding.contentEdit.getText().toString(), getString(R.string.app_name), "7", "android " + DeviceUtils.getSDKVersionName(), new ApiCallback<BaseBean>() {
            @Override
            protected void onResult(BaseBean data) {
                // Any reply that reaches here is shown as a long toast and closes the screen, so
                // no outcome keeps the form open.
                ToastUtils.showLong(data.getMsg());
                exitActivity();
            }
        });
    }
}
