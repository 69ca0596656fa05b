/*
 * Lets the user replace the account email. initViews takes the current user from the "user"
 * serializable extra. The send-code button validates the new address and starts a CountdownHelper
 * with it, and the save button validates every field before calling the change-email API. On
 * success the user object is updated, stored, broadcast through EventBus, and the screen closes,
 * while onDestroy cancels any running helper.
 */
package com.norvotia.mmm.activity;

import app.api.ApiCallback;
import app.api.ApiClient;
import binding.ChangeMaileboxBinding;
import app.common.CommonUtils;
import app.common.CountdownHelper;
import app.common.PrefStore;

import android.text.TextUtils;
import android.view.View;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.UserBean;

import app.event.UserUpdateEvent;

public class ChangeMaileboxActivity extends BaseActivity<ChangeMaileboxBinding>{
	
	/**
	 * Holds the most recent CountdownHelper so onDestroy can cancel it; it stays null until a
	 * valid send-code tap.
	 */
	CountdownHelper mailTask;
	private UserBean.DataBean userData;
	
	@Override
	protected ChangeMaileboxBinding inflateBinding(){
		return ChangeMaileboxBinding.inflate(getLayoutInflater());
	}
	@Override
	protected void initData(){}
	@Override
	protected void initViews(){
		userData = (UserBean.DataBean) getIntent().getSerializableExtra("user");
	}

	@Override
	protected void onViewReady(){
		super.onViewReady();
		
		// 向新邮箱发送验证码
		binding.btnSendCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(binding.etNewMailbox.getContent())) {
					ToastUtils.showShort(R.string.settings_new_mailbox_null);
					return;
				}
				
				if(!CommonUtils.isEmail(binding.etNewMailbox.getContent())){
					ToastUtils.showShort(getString(R.string.settings_new_mailbox_error));
					return;
				}

				// Reached only when the new address is non-empty and passes CommonUtils.isEmail;
				// each such tap replaces mailTask with a new helper.
				mailTask = new CountdownHelper(1, binding.etNewMailbox.getContent(), binding.btnSendCode, activityContext);
			}
		});
		binding.btnOriginalCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// 保存
		binding.btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in this order and stop at the first failure with its toast, so an
				// empty original mailbox is reported before a bad new address.
				if (TextUtils.isEmpty(binding.etOriginalMailbox.getContent())) {
					ToastUtils.showShort(getString(R.string.settings_original_mailbox_null));
					return;
				}

				if(TextUtils.isEmpty(binding.etNewMailbox.getContent())){
					ToastUtils.showShort(getString(R.string.settings_new_mailbox_null));
					return;
				}

				if(!CommonUtils.isEmail(binding.etNewMailbox.getContent())){
					ToastUtils.showShort(getString(R.string.settings_new_mailbox_error));
					return;
				}

				if (TextUtils.isEmpty(binding.etVerificationCode.getContent())) {
					ToastUtils.showShort(getString(R.string.settings_verification_null));
					return;
				}

				ApiClient.getInstance().changeEmail(activityContext,binding.etOriginalMailbox.getContent(),binding.etNewMailbox.getContent(),binding.etVerificationCode.getContent(),new ApiCallback<BaseBean>() {
					@Override
					public void onSuccess(BaseBean bean) {
						ToastUtils.showShort(bean.getMsg());
						// userData must be non-null here, so the screen has to be opened with a
						// "user" extra; the updated object is what the UserUpdateEvent carries to
						// listeners.
						userData.setEmail(binding.etNewMailbox.getContent());
						PrefStore.setPhone(activityContext,userData.getEmail());
						org.greenrobot.eventbus.EventBus.getDefault().post(new UserUpdateEvent(true, userData));
						exitActivity();
					}
				});
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mailTask != null) {
			mailTask.cancel();
		}
	}
}
