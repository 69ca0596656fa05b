/*
 * Login screen with an image captcha. initViews decorates the layout, wires the register,
 * forgot-password and captcha links, and prefills the last stored phone number. initData binds the
 * login button and fetches the first captcha. A login request runs only after the code, username
 * and password all pass the empty checks. On success it saves the token and phone, posts a
 * CouponEvent(true, 0) and a LoginEvent(true), opens MainActivity and finishes. Register and
 * forgot-password also finish this screen after starting theirs.
 */
package com.norvotia.mmm.activity;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.LoginBinding;
import app.common.CommonUtils;
import app.common.PrefStore;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvotia.mmm.entity.AboutBean;
import com.norvotia.mmm.entity.CodeImgBean;
import com.norvotia.mmm.entity.LoginBean;

import java.util.ArrayList;
import java.util.List;

import app.event.CouponEvent;
import app.event.LoginEvent;
import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginBinding> {
    private List<AboutBean.PageListBean> pageList = new ArrayList<>();

    /**
     * Checks run in the order code, username, password, and only the first missing field is
     * reported.
     */
    private void onLoginClick(View view) {
        String username = binding.etUsername.getContent();
        String password = binding.etPassword.getContent();
        String code = binding.etCode.getContent();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(R.string.register_verification_null);
            return;
        }
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort(getResources().getString(R.string.login_username_null));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(getResources().getString(R.string.login_password_null));
            return;
        }
        ApiClient.getInstance().login(activityContext, username, password, code, new ApiCallback<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean response) {
                if (response == null) {
                    return;
                }
                ToastUtils.showShort(response.getMsg());
                // The phone stored next is read from the username field again, and initViews uses
                // it to prefill that field on the next visit.
                PrefStore.saveToken(activityContext, response.getData().getToken());
                PrefStore.setPhone(activityContext, binding.etUsername.getContent());
                EventBus.getDefault().post(new CouponEvent(true, 0));
                EventBus.getDefault().post(new LoginEvent(true));
                // The events are posted before MainActivity starts and this activity finishes.
                startActivityByClass(MainActivity.class);
                finish();
            }
        });
    }

    private void onRegisterClick(View view) {
        startActivityByClass(RegisterActivity.class);
        finish();
    }

    private void onForgotClick(View view) {
        startActivityByClass(ForgetPasswordActivity.class);
        finish();
    }

    private void onCaptchaClick(View view) {
        // Tapping the image fetches a new captcha.
        requestCaptcha();
    }

    private void loadCaptcha(String url) {
        if (activityContext == null) {
            return;
        }
        // Memory and disk caching are both off, so each request shows a freshly downloaded image
        // even when the URL repeats.
        Glide
                .with(activityContext)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivCaptcha);
    }
    private void requestCaptcha() {
        ApiClient.getInstance().getCaptcha(activityContext, new ApiCallback<CodeImgBean>() {
            @Override
            protected void onSuccess(CodeImgBean response) {
                // The captcha image URL comes from getCodeX on the response data.
                loadCaptcha(response.getData().getCodeX());
            }
        });
    }

    @Override
    protected LoginBinding inflateBinding() {
        return LoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        binding.btnLogin.setOnClickListener(this::onLoginClick);
        requestCaptcha();
    }

    @Override
    protected void initViews() {
        CommonUtils.setRandomText(findViewById(R.id.tv_good_1), 2, 4);
        CommonUtils.setRandomText(findViewById(R.id.tv_good_2), 2, 3);
        CommonUtils.setRandomText(findViewById(R.id.tv_good_3), 1, 8);
        CommonUtils.setRandomText(findViewById(R.id.tv_good_4), 1, 9);

        // The flags are ORed, so the underline is added and the existing paint flags are kept.
        binding.tvForgotPassword.setPaintFlags(binding.tvForgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        binding.tvRegister.setOnClickListener(this::onRegisterClick);
        binding.tvForgotPassword.setOnClickListener(this::onForgotClick);
        binding.ivCaptcha.setOnClickListener(this::onCaptchaClick);

        // When a phone is stored it fills the username field and moves focus to the password
        // field.
        if (!TextUtils.isEmpty(PrefStore.getPhone(activityContext))) {
            binding.etUsername.setContent(PrefStore.getPhone(activityContext));
            binding.etPassword.requestFocus();
        }
    }
}
