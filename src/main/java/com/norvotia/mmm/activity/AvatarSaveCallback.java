/*
 * Handles the server's reply to saving the new avatar: it puts the uploaded bitmap into the avatar
 * view, posts a user-update event carrying the screen's user data, and shows the server's message
 * as a toast.
 */
package com.norvotia.mmm.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.BaseBean;

import app.api.ApiCallback;
import app.event.UserUpdateEvent;

class AvatarSaveCallback extends ApiCallback<BaseBean> {
    final AvatarUploadCallback uploadCallback;
    AvatarSaveCallback(AvatarUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }
    @Override
    public void onSuccess(BaseBean resp) {
        // The bitmap and the activity are both reached through the upload callback that created
        // this one.
        uploadCallback.activity.binding.avatarImage.setImageBitmap(uploadCallback.bitmap);
        org.greenrobot.eventbus.EventBus.getDefault().post(new UserUpdateEvent(true, uploadCallback.activity.userData));
        ToastUtils.showShort(resp.getMsg());
    }

}
