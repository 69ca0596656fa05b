/*
 * Shows one FAQ answer. The title and id arrive as intent extras set by start, the title goes into
 * the title bar, and the answer is then fetched by id and rendered from HTML into the content
 * text.
 */
package com.norvotia.mmm.activity;

import android.content.Context;
import android.content.Intent;

import app.api.ApiClient;
import app.api.SearchCallback;
import binding.FaqDetailBinding;
import app.common.HtmlContentParser;

import com.norvotia.mmm.entity.FAQDetailBean;

public class FAQDetailActivity extends BaseActivity<FaqDetailBinding> {
    private String title;
    /**
     * Holds 0 when no id extra was given, or -1 when the extra is present but not an int; either
     * value is still sent to getFaqDetail.
     */
    private int id ;

    public static void start(Context context,String title,Integer id){
        Intent intent = new Intent(context, FAQDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        onPostInit();
    }
    @Override
    protected void initViews() {
        final Intent intent = getIntent();
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        if (intent.hasExtra("id")) {
            id = intent.getIntExtra("id",-1);
        }
        // The title stays null when the extra is missing and is passed to the title bar unchanged.
        binding.titleBar.setTitleName(title);
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();

        ApiClient.getInstance().getFaqDetail(activityContext, id, new SearchCallback<FAQDetailBean>() {
            @Override
            public void onSuccess(FAQDetailBean faqDetailBean) {
                // An answer without data leaves the screen as it is.
                if (faqDetailBean == null) {
                    return;
                }
                // The content is HTML, so HtmlContentParser converts it into styled text before it
                // is shown.
                binding.contentText.setText(HtmlContentParser.INSTANCE.parse(faqDetailBean.getContent()));
            }
        });

    }

    @Override
    protected FaqDetailBinding inflateBinding() {
        return FaqDetailBinding.inflate(getLayoutInflater());
    }
}
