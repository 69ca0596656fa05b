/*
 * Changes the password: the submit button checks that the old, new and repeated passwords are
 * filled and that the two new entries match, then sends all three to the server. On success it
 * shows the server's message and closes the screen. A failed check shows a toast and keeps the
 * screen open. initData and initViews have nothing to set up.
 */
package com.norvotia.mmm.activity;

import android.text.TextUtils;
import android.view.View;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.BaseBean;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.ActivityResetPasswordBinding;

/**
 * 修改密码
 */

public class ResetPasswordActivity extends BaseActivity<ActivityResetPasswordBinding> {

    @Override
    protected void onViewReady() {
        super.onViewReady();
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 此处修改密码的接口
                 */
                if (TextUtils.isEmpty(binding.mieOldPassword.getContent())) {
                    ToastUtils.showShort(getString(R.string.settings_enter_the_original_password_null));
                    return;
                }

                // Checks stop at the first failure, so with several empty fields only the first
                // message shows.
                if (TextUtils.isEmpty(binding.mieNewPassword.getContent())) {
                    ToastUtils.showShort(getString(R.string.settings_enter_the_new_password_null));
                    return;
                }

                if (TextUtils.isEmpty(binding.mieNewAgain.getContent())) {
                    ToastUtils.showShort(getString(R.string.settings_new_password_again_error));
                    return;
                }

                // Exact comparison, so a difference is caught here before any request is made.
                if (!binding.mieNewPassword.getContent().equals(binding.mieNewAgain.getContent())) {
                    ToastUtils.showShort(getString(R.string.settings_new_password_again_error));
                    return;
                }

                // Both new-password entries are sent along with the old password.
                ApiClient.getInstance().changePassword(activityContext, binding.mieOldPassword.getContent(),
                        binding.mieNewPassword.getContent(), binding.mieNewAgain.getContent(), new ApiCallback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                ToastUtils.showShort(baseBean.getMsg());
                                // The screen closes only here in onSuccess, so it stays open with
                                // its inputs if this callback never runs.
                                exitActivity();
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected ActivityResetPasswordBinding inflateBinding() {
        return ActivityResetPasswordBinding.inflate(getLayoutInflater());
    }
}
