/*
 * Shows the account-deletion screen: an underlined terms link, an agreement checkbox, a styled tip
 * text and a delete button. Pressing delete does nothing until the checkbox is ticked, and then a
 * confirm dialog appears that cannot be cancelled. Confirming posts the delete request to the main
 * thread's queue. On success the stored token and phone are blanked, the activity stack is cleared
 * and MainActivity is started.
 */
package com.norvotia.mmm.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import app.api.ApiCallback;
import app.api.ApiClient;
import binding.DeleteAccountBinding;
import app.common.ActivityStack;
import app.common.PrefStore;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.widget.CommonDialog;

public class DeleteAccountActivity extends BaseActivity<DeleteAccountBinding> {

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {

        // ORs the underline flag into the current paint flags instead of replacing them, so
        // anti-aliasing and any other flags already set are kept.
        binding.termsLink.setPaintFlags(binding.termsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        binding.agreeCheckBox.setOnCheckedChangeListener(DeleteAccountActivity::onAgreeCheckedChanged);
        binding.deleteButton.setOnClickListener(this::onDeleteClick);

        // SpanUtils styles the most recently appended text, so the bold, clickable dark grey
        // styling applies only to the second string and not to the first.
        SpanUtils.with(binding.tipText)
                .append(getString(R.string.setting_to_delete))
                .append(getString(R.string.setting_terms_of_closing_my_account))
                .setBold()
                .setClickSpan(activityContext.getColor(R.color.color_323232), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .create();
    }

    private static void onAgreeCheckedChanged(CompoundButton btn, boolean checked) {
    }

    /**
     * A click while the box is unticked is dropped quietly, and no message tells the user why.
     */
    private void onDeleteClick(View btn) {
        // only proceed once the terms checkbox is ticked
        if (binding.agreeCheckBox.isChecked()) {
            showDeleteDialog();
        }
    }


    /**
     * Because setCancelable(false) is set, neither back nor an outside touch closes the dialog, so
     * the user has to pick one of its two buttons; all four text colours use the same dark grey.
     */
    private void showDeleteDialog() {
        //delete account dialog
        new CommonDialog.Builder(activityContext).setTitle(getString(R.string.setting_delete_account))  //标题
                .setMessage(getString(R.string.setting_delete_tip) + "\n")
                .setCancelable(false)
                .setTitleColor(activityContext.getColor(R.color.color_323232))  //标题颜色
                .setMessageColor(activityContext.getColor(R.color.color_323232))  //内容文字颜色
                .setPositiveButtonColor(activityContext.getColor(R.color.color_323232))   //确定按钮文字颜色
                .setNegativeButtonColor(activityContext.getColor(R.color.color_323232)) //取消按钮文字颜色
                .setPositiveButton(getString(R.string.settings_confirm), new CommonDialog.OnButtonClickListener() {  //确定按钮被点击了
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        // The dialog is closed before the request is queued, so it does not stay
                        // on screen while the network call runs.
                        dialog.dismiss();

                        // A Handler built here is tied to the current thread's looper, which is
                        // the main thread in a click handler; with a zero delay the request still
                        // runs as a separate queued message after this handler returns, not
                        // inline.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                ApiClient.getInstance().deleteAccount(activityContext, new ApiCallback<BaseBean>() {
                                    @Override
                                    public void onFinish() {
                                    }

                                    @Override
                                    public void onSuccess(BaseBean baseBean) {
                                        // The server's own message is shown, so the toast text
                                        // comes from the response.
                                        ToastUtils.showLong(baseBean.getMsg());

                                        // The saved token and phone are overwritten with empty
                                        // strings before the stack is cleared, so later screens
                                        // that read PrefStore do not find the deleted account's
                                        // values.
                                        PrefStore.saveToken(activityContext, "");
                                        PrefStore.setPhone(activityContext, "");
                                        // The activity stack is cleared through ActivityStack
                                        // before MainActivity is started, so the user does not go
                                        // back into the screens that were open before deletion.
                                        ActivityStack.finishAll();
                                        Intent intent = new Intent(activityContext, MainActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }, 0);
                    }
                }).setNegativeButton(getString(R.string.common_cancel), new CommonDialog.OnButtonClickListener() {  //取消按钮被点击了
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        // Cancel only closes the dialog, and no request is sent.
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    protected DeleteAccountBinding inflateBinding() {
        return DeleteAccountBinding.inflate(getLayoutInflater());
    }
}
