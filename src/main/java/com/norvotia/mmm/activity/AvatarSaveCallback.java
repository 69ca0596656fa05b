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
        uploadCallback.activity.binding.avatarImage.setImageBitmap(uploadCallback.bitmap);
        t8.c_2.c().k(new UserUpdateEvent(true, uploadCallback.activity.userData));
        ToastUtils.u(resp.getMsg());
    }

}
