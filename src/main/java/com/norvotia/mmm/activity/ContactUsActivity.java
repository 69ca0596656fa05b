/*
 * Screen with no setup of its own: it only supplies the inflated ContactUsBinding layout, and
 * initViews and initData do nothing.
 */
package com.norvotia.mmm.activity;

import databinding.ContactUsBinding;

public class ContactUsActivity extends BaseActivity<ContactUsBinding> {
    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ContactUsBinding inflateBinding() {
        return ContactUsBinding.inflate(getLayoutInflater());
    }

}
