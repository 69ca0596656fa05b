/*
 * Moves a list of information pages through a Parcel. writeToParcel writes the list with
 * writeTypedList, and the protected constructor, reached through CREATOR, reads it back with
 * createTypedArrayList using each page's own CREATOR. PageListBean handles its three strings the
 * same way, so in each class the read order in the constructor must match the write order in
 * writeToParcel.
 */
package com.norvotia.mmm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Information pages (about us, terms, policies); Parcelable for the disk cache and intents. */
public class AboutBean implements Parcelable {
    private List<PageListBean> page_list;

    protected AboutBean(Parcel in) {
        // Reads the list back into a new list; a list written as null comes back as null, so
        // getPage_list can return null.
        page_list = in.createTypedArrayList(PageListBean.CREATOR);
    }

    public static final Creator<AboutBean> CREATOR = new Creator<AboutBean>() {
        @Override
        public AboutBean createFromParcel(Parcel in) { return new AboutBean(in); }

        @Override
        public AboutBean[] newArray(int size) { return new AboutBean[size]; }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(page_list);
    }

    @Override
    public int describeContents() { return 0; }

    public List<PageListBean> getPage_list() { return page_list; }

    /** One page: its identification (e.g. "terms-policy"), title and HTML content. */
    public static class PageListBean implements Parcelable {
        private String identification;
        private String title;
        private String content;

        protected PageListBean(Parcel in) {
            // Reads in the same order writeToParcel writes: identification, then title, then
            // content. Swapping either side shifts every field into the wrong slot.
            identification = in.readString();
            title = in.readString();
            content = in.readString();
        }

        public static final Creator<PageListBean> CREATOR = new Creator<PageListBean>() {
            @Override
            public PageListBean createFromParcel(Parcel in) { return new PageListBean(in); }

            @Override
            public PageListBean[] newArray(int size) { return new PageListBean[size]; }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(identification);
            dest.writeString(title);
            dest.writeString(content);
        }

        @Override
        public int describeContents() { return 0; }

        public String getIdentification() { return identification; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        /**
         * The only setter: content can be replaced after the page is built, and a later
         * writeToParcel stores the new value.
         */
        public void setContent(String content) { this.content = content; }
    }
}
