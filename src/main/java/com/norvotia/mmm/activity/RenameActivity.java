/*
 * Edits the user's first name, last name and phone, sending them with a checkbox flag to the
 * profile endpoint. initViews reads the current user from the "user" intent extra, and the save
 * button validates the three fields before the request. On success the screen closes, and the same
 * user object is updated with the entered values and posted as a UserUpdateEvent for subscribers.
 */
package com.norvotia.mmm.activity;

import android.text.TextUtils;
import android.view.View;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.UserBean;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.RenameBinding;

import app.event.UserUpdateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改名字
 */

public class RenameActivity extends BaseActivity<RenameBinding> {

    /**
     * Serializable copy passed in by the caller; it is changed in place and then broadcast.
     */
    private UserBean.DataBean user;
    private int pageNumber = 1;

    @Override
    protected void onViewReady() {
        super.onViewReady();
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 修改名字
                 */
                if(TextUtils.isEmpty(binding.firstNameInput.getContent())){
                    ToastUtils.showShort(getString(R.string.settings_enter_firstname_null));
                    return;
                }
                // Fields are checked as first name, last name, then phone, and each empty one
                // stops the save with its own message.
                if(TextUtils.isEmpty(binding.lastNameInput.getContent())){
                    ToastUtils.showShort(getString(R.string.settings_enter_lastname_null));
                    return;
                }
                if(TextUtils.isEmpty(binding.phoneInput.getContent())){
                    ToastUtils.showShort(getString(R.string.settings_enter_phone_null));
                    return;
                }
                // The checkbox becomes "1" when checked and "2" when not.
                ApiClient.getInstance().updateProfile(activityContext, binding.firstNameInput.getContent(),
                        binding.lastNameInput.getContent(), binding.phoneInput.getContent(), binding.checkBox.isChecked() ? "1" : "2", new ApiCallback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                ToastUtils.showShort(baseBean.getMsg());
                                exitActivity();
                                // The user is filled from the inputs rather than from the
                                // response, so the event carries exactly what was submitted.
                                user.setFirst_name(binding.firstNameInput.getContent());
                                user.setLast_name(binding.lastNameInput.getContent());
                                user.setMobile(binding.phoneInput.getContent());
                                // Every EventBus subscriber of UserUpdateEvent receives true and
                                // the updated user.
                                EventBus.getDefault().post(new UserUpdateEvent(true, user));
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
        // getSerializableExtra returns null if the caller did not pass this extra.
        user = (UserBean.DataBean) getIntent().getSerializableExtra("user");
    }

    @Override
    protected RenameBinding inflateBinding() {
        return RenameBinding.inflate(getLayoutInflater());
    }
}
