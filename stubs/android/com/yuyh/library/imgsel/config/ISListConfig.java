/*
 * Stand-in for yuyh ImageSelector (com.yuyh.library.imgsel), which no registry here serves, with
 * only the members the app calls.
 */
package com.yuyh.library.imgsel.config;

import android.graphics.Color;

import java.io.Serializable;

/** How the image selector looks and what it lets the user pick; made with {@link Builder}. */
public class ISListConfig implements Serializable {
    /** Whether several images may be picked (up to {@link #maxNum}) and confirmed with a button. */
    public boolean multiSelect;
    /** Whether the images picked last time start picked. */
    public boolean rememberSelected;
    public int btnBgColor = Color.TRANSPARENT;
    public int btnTextColor = Color.WHITE;
    public String btnText;
    /** The drawable of the back button; 0 for none. */
    public int backResId;
    public String title;
    public int titleColor = Color.WHITE;
    public int titleBgColor = Color.BLACK;
    /** Whether a single picked image is cropped first, to {@link #aspectX}:{@link #aspectY} and at most {@link #outputX}x{@link #outputY}. */
    public boolean needCrop;
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 400;
    public int outputY = 400;
    /** Whether the first cell takes a photo. */
    public boolean needCamera = true;
    public int maxNum = 9;

    private ISListConfig() {
    }

    public static class Builder {
        private final ISListConfig config = new ISListConfig();

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            config.rememberSelected = rememberSelected;
            return this;
        }

        public Builder btnBgColor(int color) {
            config.btnBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            config.btnTextColor = color;
            return this;
        }

        public Builder btnText(String text) {
            config.btnText = text;
            return this;
        }

        public Builder backResId(int resId) {
            config.backResId = resId;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            config.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            config.needCamera = needCamera;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public ISListConfig build() {
            // Hands out the builder's own config, so builder calls made after build() still change
            // it; the library's build() makes a new config from the builder.
            return config;
        }
    }
}
