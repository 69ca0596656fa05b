/*
 * Shows the user's avatar large with a shared-element transition and lets the user replace it.
 * initViews reads the user from the intent, forces the avatar URL to https, loads the avatar from
 * Glide's cache only, and releases the postponed enter transition whether or not the load
 * succeeds. The change button checks storage permission and opens the PhotoHelper photo dialog.
 * Capture (5001) or pick (5002) results are cropped square to 400x400; crop results (5003 or
 * UCrop.REQUEST_CROP) are decoded, saved as JPEG and uploaded through AvatarUploadCallback and
 * then AvatarSaveCallback.
 */
package com.norvotia.mmm.activity;

import app.api.ApiClient;
import app.binding.ActivityYourHeadBinding;
import app.common.CommonUtils;
import app.common.PhotoHelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.SneakerCollector.shopkicks.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.mmm.entity.UserBean;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.IdentityHashMap;

public class YourHeadActivity extends BaseActivity<ActivityYourHeadBinding> {
    /**
     * Package-private because AvatarSaveCallback posts it in the user-update event.
     */
    UserBean.DataBean userData;
    IdentityHashMap<String, String> identityCache = new IdentityHashMap<>();
    private String avatarUrl;
    @Override
    public void back(View view) {
        supportFinishAfterTransition();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        userData = (UserBean.DataBean) getIntent().getSerializableExtra("user");
        if (userData != null) {
            String avatar = userData.getAvatar();
            // Only a value that does not start with "https" is changed, and every "http" in it is
            // replaced; for example, an "http:" prefix becomes "https:". A null user leaves
            // avatarUrl null.
            avatarUrl = avatar.startsWith("https") ? avatar : avatar.replace("http", "https");
        }

        // Holds the enter transition until the image is ready; both listener callbacks below
        // release it.
        supportPostponeEnterTransition();

        // onlyRetrieveFromCache means no network fetch, so an avatar that is not already cached
        // fails over to the placeholder. Returning false lets Glide set the image itself.
        Glide.with(this).load(avatarUrl).apply(RequestOptions.placeholderOf(R.mipmap.img_avatar_user_default).dontAnimate()).onlyRetrieveFromCache(true).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                supportStartPostponedEnterTransition();
                return false;

            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                supportStartPostponedEnterTransition();
                return false;
            }
        }).into(binding.avatarImage);

        binding.changeAvatarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isClickAllowed()) {
                    // When permission is missing, this tap only requests it; the dialog opens on a
                    // later tap once permission is granted.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(activityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(YourHeadActivity.this, PhotoHelper.requiredPermissions, 99);
                    } else {
                        PhotoHelper.showPhotoDialogWithTitle(YourHeadActivity.this, avatarUrl);
                    }
                }
            }
        });


    }

    @Override
    protected ActivityYourHeadBinding inflateBinding() {
        return ActivityYourHeadBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap head = null;
        // A failed crop goes to the branch below, not to the switch.
        if (resultCode != RESULT_CANCELED && resultCode != UCrop.RESULT_ERROR) {
            switch (requestCode) {
                case 5001:
                    if (PhotoHelper.captureUri != null) {
                        // An aspect ratio of 1.0 with a 400x400 output sends the crop result back
                        // as request 5003.
                        PhotoHelper.startCrop(this, PhotoHelper.captureUri, 1.0, 400, 400, 5003);
                    }
                    break;
                case 5002:
                    if (data != null) {
                        PhotoHelper.startCrop(this, data.getData(), 1.0, 400, 400, 5003);
                    }
                    break;
                case 5003:
                    // activityContext is null after onDestroy, so a late result is ignored.
                    if (activityContext == null) return;
                    // Reads temporary.png from the external cache, scaled to 400x400; null means
                    // nothing could be decoded.
                    head = PhotoHelper.decodeScaledBitmap(getExternalCacheDir() + "/temporary.png", 400, 400);

                    // Shows the new image at once; AvatarSaveCallback sets it again once the
                    // server accepts it.
                    Glide.with(activityContext).load(head).into(binding.avatarImage);
                    if (head != null) {
                        // 压缩质量70
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        head.compress(Bitmap.CompressFormat.PNG, 70, baos);

                        // 保存图片,上传服务器
                        saveAndUploadAvatar(this, head);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // Same decode and upload as 5003, but without the context check and without
                    // showing the image early.
                    head = PhotoHelper.decodeScaledBitmap(getExternalCacheDir() + "/temporary.png", 400, 400);
                    if (head != null) {
                        ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                        head.compress(Bitmap.CompressFormat.PNG, 70, baos1);
                        saveAndUploadAvatar(this, head);
                    }
                    break;
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    /**
     * Writes the bitmap to img/head.jpg under the external cache and uploads it with the "avatar"
     * type. Any exception is printed and the upload is skipped.
     */
    private void saveAndUploadAvatar(Context context, Bitmap bitmap) {
        try {
            // 保存到缓存目录
            String dir = context.getExternalCacheDir() + "/img";
            File file = PhotoHelper.saveBitmapAsJpeg(bitmap, dir, "head.jpg");

            //调用上传接口
            ApiClient.getInstance().uploadImage(context, file, "avatar", new AvatarUploadCallback(this, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key, like the back button, uses the shared-element return.
        supportFinishAfterTransition();
    }


}
