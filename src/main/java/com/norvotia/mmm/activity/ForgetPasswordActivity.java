/*
 * Lets a user reset a forgotten password using an email, a new password and a code sent by email.
 * All listeners are set in onViewReady. Sending a code first checks that the email is filled in
 * and well-formed, then hands the email and the send button to a CountdownHelper, which is kept so
 * onDestroy can cancel it. Resetting checks that the email and password are filled in, sends the
 * email, password and code through resetPassword, and on success stores the email and closes the
 * screen.
 */
package com.norvotia.mmm.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import app.api.ApiCallback;
import app.api.ApiClient;
import binding.ForgetPasswordBinding;
import app.common.CommonUtils;
import app.common.CountdownHelper;
import app.common.PrefStore;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.BaseBean;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordBinding> {

    /**
     * false means the password field currently uses the masked password input type.
     */
    private boolean passwordVisible = false;

    private String email;
    private String password;
    private String code;
    /**
     * Only the latest helper is kept: each send tap replaces it, so onDestroy cancels only that
     * one.
     */
    CountdownHelper resetRequest;

    @Override
    public void back(View v) {
        // Back always opens the login screen and finishes this one, rather than returning to
        // whichever screen opened it.
        startActivityByClass(LoginActivity.class);
        finish();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        binding.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.emailInput.getContent())) {
                    ToastUtils.showShort(R.string.register_email_null);
                    return;
                }

                //是否是邮箱
                if (!CommonUtils.isEmail(binding.emailInput.getContent().trim())) {
                    ToastUtils.showShort(getString(R.string.register_email_error));
                    return;
                }
                // Sending the code and the button's countdown are both left to CountdownHelper,
                // which receives the email and the send button.
                resetRequest = new CountdownHelper(1,binding.emailInput.getContent(),binding.sendCodeButton,activityContext);
            }
        });

        binding.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityByClass(RegisterActivity.class);
                exitActivity();
            }
        });

        binding.passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!passwordVisible){
                    binding.passwordToggle.setImageResource(R.mipmap.visible_hide);
                    // TYPE_CLASS_TEXT alone shows the characters; the else branch adds
                    // TYPE_TEXT_VARIATION_PASSWORD to mask them again.
                    binding.passwordInput.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                }else{
                    binding.passwordInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    binding.passwordToggle.setImageResource(R.mipmap.visible);
                }
                // The flag flips after the change, so taps alternate between shown and hidden.
                passwordVisible=!passwordVisible;
            }
        });

        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否为空
                if (TextUtils.isEmpty(binding.emailInput.getContent())) {
                    ToastUtils.showShort(R.string.register_email_null);
                    return;
                }

                // Only the email and password are required here; the code is read as it is and
                // sent along with them.
                if (TextUtils.isEmpty(binding.passwordInput.getContent())) {
                    ToastUtils.showShort(R.string.register_psw_null);
                    return;
                }

                email = binding.emailInput.getContent();
                password = binding.passwordInput.getContent();
                code =binding.codeInput.getContent();

                ApiClient.getInstance().resetPassword(activityContext, email, password, code, new ApiCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The email is saved through setPhone before the server's message is shown
                        // and the screen closes.
                        PrefStore.setPhone(activityContext, email);
                        ToastUtils.showLong(baseBean.getMsg());
                        exitActivity();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only if a code was sent, so it is null otherwise.
        if(resetRequest != null) {
          resetRequest.cancel();
        }
    }

    @Override
    protected ForgetPasswordBinding inflateBinding() {
        return ForgetPasswordBinding.inflate(getLayoutInflater());
    }
}
