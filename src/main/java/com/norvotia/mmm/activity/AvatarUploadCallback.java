/*
 * Runs the second step of an avatar change: once the image upload succeeds, it asks the server to
 * make the uploaded image's id the user's avatar. It passes itself to AvatarSaveCallback so that
 * the last step can still reach the activity and the bitmap.
 */
package com.norvotia.mmm.activity;

import android.graphics.Bitmap;

import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.UploadBean;

import app.api.ApiCallback;
import app.api.ApiClient;

class AvatarUploadCallback extends ApiCallback<DataResponse<UploadBean>> {
    final  YourHeadActivity activity;
    final  Bitmap bitmap;
    AvatarUploadCallback(YourHeadActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    @Override
    public void onSuccess(DataResponse<UploadBean> uploadResp) {
        // BaseActivity.onDestroy nulls activityContext, so a reply that arrives after the screen
        // is gone stops here.
        if (activity.activityContext == null)
            return;
        ApiClient.getInstance().updateAvatar(activity.activityContext, uploadResp.getData().getId(), new AvatarSaveCallback(this));
    }
}
