/*
 * Handles registration: it validates the form, sends an email code, shows a refreshable captcha
 * image, and links the terms and privacy pages from a clickable agreement text. initViews builds
 * the agreement text, initData requests the captcha and the two policy pages, and onViewReady
 * wires the buttons. The policy pages arrive asynchronously into termsPage and privacyPage, so the
 * links do nothing until that request has succeeded. A successful registration stores the email
 * and token, opens MainActivity and closes this screen.
 */
package com.norvotia.mmm.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvotia.mmm.entity.AboutBean;
import com.norvotia.mmm.entity.CodeImgBean;
import com.norvotia.mmm.entity.RegisterBean;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.RegisterBinding;
import app.common.CommonUtils;
import app.common.CountdownHelper;
import app.common.PrefStore;

import java.util.IdentityHashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity<RegisterBinding> {
    /**
     * Replaced by a new helper on each valid send-code tap and cancelled in onDestroy.
     */
    CountdownHelper codeTimer;
    private WebView webView;
    private LinearLayout container;
    private String tipText, termsText, andText, privacyText;
    /**
     * Distinct String keys with equal text let the one query name carry several values.
     */
    private Map<String, String> identifications = new IdentityHashMap<>();
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String confirmPassword;
    private String verificationCode;
    /**
     * Null until loadPolicyPages succeeds; both click handlers check for this before opening a
     * page.
     */
    private AboutBean.PageListBean termsPage;
    private AboutBean.PageListBean privacyPage;

    private void onCaptchaClick(View v) {
        requestCaptcha();
    }

    private void onTermsClick(View v) {
        if (termsPage != null) {
            WebviewUrlActivity.startAbout(activityContext, termsPage);
        }
    }

    private void onPrivacyClick(View v) {
        if (privacyPage != null) {
            WebviewUrlActivity.startAbout(activityContext, privacyPage);
        }
    }

    /**
     * Returns early when there is no context to bind Glide to.
     */
    private void showCaptcha(String codeX) {
        if (activityContext == null) return;
        // Memory and disk caches are both skipped, so loading the same string again fetches a new
        // image instead of showing the earlier one.
        Glide.with(activityContext)
                .load(codeX)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.captchaImage);
    }

    private void loadPolicyPages() {
        ApiClient.getInstance().getAboutPage(activityContext, identifications, false, false, false, new ApiCallback<AboutBean>() {
            @Override
            protected void onSuccess(AboutBean bean) {
                // Identification is compared exactly; other pages are ignored, and if a value
                // repeats, the last match wins.
                for (AboutBean.PageListBean pageListBean : bean.getPage_list()) {
                    if (pageListBean.getIdentification().equals("terms-policy")) {
                        termsPage = pageListBean;
                    }else if(pageListBean.getIdentification().equals("privacy-policy")){
                        privacyPage = pageListBean;
                    }
                }
            }
        });
    }

    /**
     * Runs at start and on every tap of the image; each success replaces the image.
     */
    private void requestCaptcha() {
        ApiClient.getInstance().getCaptcha(activityContext, new ApiCallback<CodeImgBean>() {
            @Override
            protected void onSuccess(CodeImgBean bean) {
                showCaptcha(bean.getData().getCodeX());
            }
        });
    }

    @Override
    protected RegisterBinding inflateBinding() {
        return RegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        binding.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, and the first failure shows its message and stops.
                if(TextUtils.isEmpty(binding.emailInput.getContent())) {
                    ToastUtils.showShort(R.string.register_email_null);
                    return;
                }

                // The format check uses the trimmed text, so surrounding spaces alone do not fail
                // it.
                if(!CommonUtils.isEmail(binding.emailInput.getContent().trim())) {
                    ToastUtils.showShort(getString(R.string.register_email_error));
                    return;
                }

                // A new helper is created for each valid tap, with the entered email and the
                // button it drives.
                codeTimer = new CountdownHelper(1, binding.emailInput.getContent(),binding.sendCodeButton,activityContext);
            }
        });
        binding.captchaImage.setOnClickListener(this::onCaptchaClick);
        binding.loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting login keeps back navigation from returning to this
                // form.
                startActivityByClass(LoginActivity.class);
                finish();
            }
        });
        binding.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, so only one message
                // shows; for example, with both email and password empty, only the email message
                // appears.
                if(TextUtils.isEmpty(binding.emailInput.getContent())) {
                    ToastUtils.showShort(R.string.register_email_null);
                    return;
                }

                if(!CommonUtils.isEmail(binding.emailInput.getContent().trim())) {
                    ToastUtils.showShort(getString(R.string.register_email_error));
                    return;
                }

                if(TextUtils.isEmpty(binding.passwordInput.getContent())) {
                    ToastUtils.showShort(R.string.register_psw_null);
                    return;
                }

                if(TextUtils.isEmpty(binding.confirmPasswordInput.getContent())) {
                    ToastUtils.showShort(R.string.register_check_psw_null);
                    return;
                }

                // Exact, case-sensitive comparison of the two password fields.
                if(!binding.passwordInput.getContent().equals(binding.confirmPasswordInput.getContent())) {
                    ToastUtils.showShort(R.string.register_check_psw_null);
                    return;
                }

                if (TextUtils.isEmpty(binding.lastNameInput.getContent())) {
                    ToastUtils.showShort(R.string.register_last_name_null);
                    return;
                }

                if (TextUtils.isEmpty(binding.firstNameInput.getContent())) {
                    ToastUtils.showShort(R.string.register_first_name_null);
                    return;
                }

                if (TextUtils.isEmpty(binding.codeInput.getContent())) {
                    ToastUtils.showShort(R.string.register_verification_null);
                    return;
                }

                // Fields are copied only after every check passes, so they hold the values just
                // sent.
                firstName = binding.firstNameInput.getContent();
                lastName = binding.lastNameInput.getContent();
                email = binding.emailInput.getContent();
                password = binding.passwordInput.getContent();
                confirmPassword = binding.confirmPasswordInput.getContent();
                verificationCode = binding.codeInput.getContent();
                ApiClient.getInstance().register(activityContext, firstName,
                        lastName, email, password, confirmPassword, verificationCode, new ApiCallback<RegisterBean>() {
                            @Override
                            protected void onSuccess(RegisterBean bean) {
                                ToastUtils.showShort(bean.getMsg());
                                // The email is stored through setPhone next to the returned token,
                                // then MainActivity opens and this screen closes.
                                PrefStore.setPhone(activityContext, email);
                                PrefStore.saveToken(activityContext, bean.getData().getToken());
                                startActivityByClass(MainActivity.class);
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        identifications.clear();
        // Two entries with separate key objects, so both identifications are sent.
        identifications.put(new String("identification[]"), "terms-policy");
        identifications.put(new String("identification[]"), "privacy-policy");
        // Captcha and policy pages are requested together, and neither waits for the other.
        requestCaptcha();
        loadPolicyPages();
    }

    @Override
    protected void initViews() {
        CommonUtils.setRandomText(findViewById(R.id.tv_good_1), 2, 4);
        CommonUtils.setRandomText(findViewById(R.id.tv_good_2), 2, 3);
        CommonUtils.setRandomText(findViewById(R.id.tv_good_3), 1, 8);
        CommonUtils.setRandomText(findViewById(R.id.tv_good_4), 1, 9);
        tipText = getString(R.string.register_tip);
        // The leading newline starts the terms link on its own line after the tip.
        termsText = "\n" + getString(R.string.register_terms);
        andText = getString(R.string.register_and);
        privacyText = getString(R.string.register_privacy);

        // Set up clickable spans for terms and privacy policy
        SpanUtils.with(binding.agreementText)
                .append(tipText)
                .append(termsText).setClickSpan(getColor(R.color.color_165EF9), false, this::onTermsClick)
                .append(andText)
                .append(privacyText).setClickSpan(getColor(R.color.color_165EF9), false, this::onPrivacyClick)
                .create();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown keeps it from updating the button after the screen is gone.
        super.onDestroy();
        if (codeTimer != null){
            codeTimer.cancel();
        }
        if (container != null) {
            container.removeAllViews();
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
