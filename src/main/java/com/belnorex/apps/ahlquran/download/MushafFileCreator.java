/*
 * Rebuilds MushafInfo objects from a Parcel and makes arrays of them, and serves as MushafInfo's
 * CREATOR.
 */
package com.belnorex.apps.ahlquran.download;

import android.os.Parcel;
import android.os.Parcelable;

final class MushafFileCreator implements Parcelable.Creator {
    @Override
    public MushafInfo createFromParcel(Parcel parcel) {
        return new MushafInfo(parcel);
    }

    @Override
    public MushafInfo[] newArray(int i) {
        return new MushafInfo[i];
    }
}
