/*
 * Carries one mushaf page, with fields named for Gson by their serialized keys, built empty, from
 * a page number alone, or from a real path and file name, and passed between components as a
 * Parcelable. Only pageId, path and realPath cross a parcel, so page and fileName come back as 0
 * and null.
 */
package com.belnorex.apps.ahlquran.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PageItem implements Parcelable {

    @SerializedName("id")
    private int pageId;
    @SerializedName("path")
    private String path;
    @SerializedName("filename")
    private String fileName;
    @SerializedName("realPath")
    private String realPath;
    @SerializedName("page")
    private int page;

    public String getFileName() {
        return fileName;
    }

    public int getPage() {
        return page;
    }

    public String getRealPath() {
        return realPath;
    }


    public PageItem() {

    }

    /**
     * Sets only page; MushafAdapter builds one per page number from 1 to the page count.
     */
    public PageItem(int page) {
        this.page = page;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageId);
        dest.writeString(this.path);
        dest.writeString(this.realPath);
    }

    public PageItem(String realPath, String rmPageNormal) {
        this.realPath = realPath;
        this.fileName = rmPageNormal;
    }

    /**
     * Reads in the exact order writeToParcel writes, or values shift between fields.
     */
    private PageItem(Parcel in) {
        this.pageId = in.readInt();
        this.path = in.readString();
        this.realPath = in.readString();


    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public PageItem createFromParcel(Parcel source) {
            return new PageItem(source);
        }

        public PageItem[] newArray(int size) {
            return new PageItem[size];
        }
    };

}
