/*
 * Wraps the captcha reply; Gson's SerializedName maps the JSON key code onto the field codeX.
 */
package com.norvotia.mmm.entity;

import com.google.gson.annotations.SerializedName;

/** Captcha reply: {@code data.code} is the image URL or data URI to show. */
public class CodeImgBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        @SerializedName("code")
        private String codeX;

        public String getCodeX() { return codeX; }
    }
}
