/*
 * Same shape as the contact screen: inflates PrivacyBinding as its layout and leaves initViews and
 * initData empty.
 */
package com.norvotia.mmm.activity;

import databinding.PrivacyBinding;

public class PrivacyActivity extends BaseActivity<PrivacyBinding> {

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected PrivacyBinding inflateBinding() {
        return PrivacyBinding.inflate(getLayoutInflater());
    }
}
