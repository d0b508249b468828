/*
 * Describes one mushaf edition by title, storage folder, page count and image format, and can be
 * passed between components as a Parcelable.
 */
package com.belnorex.apps.ahlquran.download;

import android.os.Parcel;
import android.os.Parcelable;

public class MushafInfo implements Parcelable {
    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new MushafFileCreator();
    private String title;
    private String folder;
    private int pageCount;
    private String format;

    public MushafInfo() {

    }

    public String getTitle() {
        return title;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getFolder() {
        return folder;
    }

    public String getFormat() {
        return format;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and an int are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeInt(this.pageCount);
        parcel.writeString(this.format);
        parcel.writeString(this.folder);
    }

    public MushafInfo(String title, String folder, int nb_page, String format) {
        this.title = title;
        this.folder = folder;
        this.pageCount = nb_page;
        this.format = format;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected MushafInfo(Parcel parcel) {
        this.title = parcel.readString();
        this.pageCount = parcel.readInt();
        this.format = parcel.readString();
        this.folder = parcel.readString();
    }


}
