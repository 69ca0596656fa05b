/*
 * Settings screen for the signed-in user, who arrives as the "user" extra. It shows the user's
 * name, id and avatar, opens the rename, password, mailbox and delete-account screens, and runs
 * logout behind a confirm dialog. A tap on the avatar leads through camera or gallery to cropping
 * and upload; onActivityResult routes each step by request code and uploadAvatar sends the result.
 * Each UserUpdateEvent marked as updated replaces the held user and redraws the fields.
 */
package com.norvotia.mmm.activity;

import app.common.ActivityStack;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.PhotoHelper;
import app.common.PrefStore;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.UploadBean;
import com.norvotia.mmm.entity.UserBean;
import com.norvotia.mmm.widget.CommonDialog;
import com.yalantis.ucrop.UCrop;

import app.api.ApiCallback;
import app.api.ApiClient;

import app.binding.ActivitySettingBinding;

import app.event.UserUpdateEvent;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> {
    /**
     * Read in initViews and replaced by UserUpdateEvent; the rename, password and mailbox screens
     * receive it as the "user" extra.
     */
    private UserBean.DataBean user;

    private void onRenameClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activityContext, RenameActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    private void onResetPasswordClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activityContext, ResetPasswordActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    private void onDeleteAccountClick(View view) {
        // Unlike the other entries, this screen is opened without the user extra.
        startActivityByClass(DeleteAccountActivity.class);
    }

    private void onLogoutClick(View view) {
        showLogoutDialog();
    }

    private void showLogoutDialog() {
        CommonDialog dialog = new CommonDialog.Builder(activityContext)
                .setTitle(getString(R.string.settings_logout))
                .setMessage(getString(R.string.settings_logout_tip)+"\n")
                .setCancelable(false)
                .setTitleColor(activityContext.getColor(R.color.color_323232))
                .setMessageColor(activityContext.getColor(R.color.color_323232))
                .setNegativeButtonColor(activityContext.getColor(R.color.color_323232))
                .setPositiveButtonColor(activityContext.getColor(R.color.color_323232))
                .setPositiveButton(getString(R.string.settings_confirm), new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        // The dialog is dismissed first, and the logout request is posted to run
                        // afterwards on the main thread's looper, where this click handler creates
                        // the Handler.
                        dialog.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ApiClient.getInstance().logout(activityContext, new ApiCallback<BaseBean>() {
                                    @Override
                                    public void onSuccess(BaseBean data) {
                                        // A null reply leaves the token and all open screens as
                                        // they are.
                                        if (null == data) {
                                            return;
                                        }
                                        ToastUtils.showShort(data.getMsg());
                                        // Storing an empty token ends the session on the device.
                                        PrefStore.saveToken(activityContext, "");
                                        MainActivity.isLaunchHandled = false;
                                        // Every open activity is closed before MainActivity starts
                                        // again, and LoginActivity is started right after it.
                                        ActivityStack.finishAll();
                                        startActivityByClass(MainActivity.class);
                                        Intent intent = new Intent(activityContext, LoginActivity.class);
                                        // BaseActivity.startActivity lets one start through per
                                        // 500 ms, so this second one goes the unguarded way.
                                        startActivityForResult(intent, -1);

                                    }
                                });
                            }
                        }, 0);
                    }
                }).setNegativeButton(getString(R.string.common_cancel), new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).create();

        dialog.show();
    }

    /**
     * Writes the bitmap as head.jpg under the external cache's img folder, uploads it as an
     * "avatar" image, then passes the returned upload id to updateAvatar. Only when that second
     * call succeeds is the avatar view set from the local bitmap. An exception thrown while saving
     * or starting the upload is printed and the avatar stays unchanged.
     */
    private void uploadAvatar(final Context context, final Bitmap bitmap) {
        try {
            File f = PhotoHelper.saveBitmapAsJpeg(bitmap, context.getExternalCacheDir() + "/img", "head" + ".jpg");
            ApiClient.getInstance().uploadImage(context, f, "avatar", new ApiCallback<DataResponse<UploadBean>>() {

                @Override
                public void onSuccess(DataResponse<UploadBean> data) {
                    // The second request is made only while this screen is still open.
                    if (activityContext != null && !isFinishing()) {
                        ApiClient.getInstance().updateAvatar(activityContext, data.getData().getId(), new ApiCallback<BaseBean>() {

                            @Override
                            public void onSuccess(BaseBean data) {
                                Glide.with(activityContext)
                                        .load(bitmap)
                                        .into(binding.avatar);
                                ToastUtils.showShort(data.getMsg());

                            }
                        });
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupTransitions() {
        // The shared-element transitions in and out, and the enter fade below, all last 250 ms.
        getWindow().getSharedElementExitTransition().setDuration(250);
        getWindow().getSharedElementEnterTransition().setDuration(250);

        TransitionSet transitionSet = new TransitionSet();
        transitionSet.setDuration(250);
        Transition returnTransition = new Fade();
        // The status and navigation bar backgrounds and the avatar are excluded, so the fade does
        // not act on them.
        returnTransition.excludeTarget(android.R.id.statusBarBackground, true);
        returnTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        returnTransition.excludeTarget(binding.avatar, true);
        transitionSet.addTransition(returnTransition);
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        getWindow().setEnterTransition(transitionSet);

    }

    private void onAvatarClick(View view) {
        // Proceeds only when CommonUtils.isClickAllowed() returns true.
        if (CommonUtils.isClickAllowed()) {
            // Without storage write permission, the permissions are requested with code 99 and the
            // photo dialog is not shown on this tap.
            if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PhotoHelper.requiredPermissions, 99);
            } else {
                PhotoHelper.showPhotoDialog(this);
            }
        }
    }

    private void onChangeMailboxClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activityContext, ChangeMaileboxActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    private void onChangeMailboxClickAlt(View view) {
        Intent intent = new Intent();
        intent.setClass(activityContext, ChangeMaileboxActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }
    @Override
    protected ActivitySettingBinding inflateBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    /**
     * The layout's back control and the system back key both use supportFinishAfterTransition,
     * which plays the return transition before the screen closes.
     */
    @Override
    public void back(View view) {
        supportFinishAfterTransition();
    }

    @Override
    protected void onViewReady() {
        binding.avatar.setOnClickListener(view -> onAvatarClick(view));
        binding.mailbox.setOnClickListener(view -> onChangeMailboxClick(view));
        // setOnClickListener keeps only the last listener set, so a mailbox tap runs
        // onChangeMailboxClickAlt.
        binding.mailbox.setOnClickListener(view -> onChangeMailboxClickAlt(view));
        binding.rename.setOnClickListener(view -> onRenameClick(view));

        binding.resetPassword.setOnClickListener(view -> onResetPasswordClick(view));
        binding.deleteAccount.setOnClickListener(view -> onDeleteAccountClick(view));
        binding.logout.setOnClickListener(view -> onLogoutClick(view));
    }

    @Override
    protected void initData() {
        // Null name parts are skipped: first name "A" with a null last name gives "A " with its
        // trailing space, and both null give an empty name.
        String text = "";
        if (user.getFirst_name() != null) {
            text += user.getFirst_name() + " ";
        }
        if (user.getLast_name() != null) {
            text += user.getLast_name();
        }
        binding.nameText.setText(text);
        // The user id is shown through the settings_set_id format string.
        binding.idText.setText(String.format(getString(R.string.settings_set_id), user.getId()));
        ImageLoader.loadImageWithPlaceholder(activityContext, user.getAvatar(), binding.avatar, R.mipmap.img_avatar_user_default);
    }

    @Override
    protected void initViews() {
        setupTransitions();
        // Registration lets onEventMainThread receive UserUpdateEvent while this screen exists.
        registerEventBus();
        user = (UserBean.DataBean) getIntent().getSerializableExtra("user");
        // A missing extra leads to exitActivity.
        if (user == null) {
            exitActivity();
        }
    }

    @Override
    public void finish() {
        // Every finish call on this screen goes through finishWithoutAnimation.
        finishWithoutAnimation();
    }

    @Override
    public void finishAfterTransition() {
        super.finishAfterTransition();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failed crop goes to the branch below; any other result code but RESULT_CANCELED
        // enters the switch.
        if (resultCode != RESULT_CANCELED && resultCode != UCrop.RESULT_ERROR) {
            switch (requestCode) {
                // Camera capture: the photo's URI was kept in PhotoHelper.captureUri and is sent
                // to cropping with request code 5003.
                case 5001:
                    if (PhotoHelper.captureUri != null) {
                        PhotoHelper.startCrop(SettingActivity.this, PhotoHelper.captureUri, 1, 400, 400, 5003);
                    }
                    break;
                case 5002:
                    // Gallery pick: the picked URI comes in the result intent, and without an
                    // intent nothing is cropped.
                    if (data != null) {
                        Uri pickUri = data.getData();
                        PhotoHelper.startCrop(SettingActivity.this, pickUri, 1, 400, 400, 5003);
                    }
                    break;
                case 5003:
                    if (activityContext == null) {
                        return;
                    }
                    // The cropped image is read from temporary.png in the external cache; if
                    // decoding gives null, e.g. when the file is missing, nothing is uploaded and
                    // the avatar stays unchanged.
                    Bitmap bitmap = PhotoHelper.decodeScaledBitmap(getExternalCacheDir() + "/temporary.png", 400, 400);
                    if (bitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
                        uploadAvatar(SettingActivity.this, bitmap);
                    }
                    break;
                // The crop screen's own result is handled the same way as 5003.
                case UCrop.REQUEST_CROP:
                    Bitmap bitmap1 = PhotoHelper.decodeScaledBitmap(getExternalCacheDir() + "/temporary.png", 400, 400);
                    if (bitmap1 != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap1.compress(Bitmap.CompressFormat.PNG, 70, stream);
                        uploadAvatar(SettingActivity.this, bitmap1);
                    }
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so initData can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserUpdateEvent event) {
        // Only an event marked as updated replaces the user, and the new user is also what child
        // screens receive from then on.
        if (event.isUpdated()) {
            user = event.getUser();
            initData();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }
}
