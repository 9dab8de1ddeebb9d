/*
 * Parcelable creator for DownloadMusic: the untyped Creator methods delegate to typed helpers that
 * rebuild one instance from a Parcel or allocate a DownloadMusic array of the requested size.
 */
package com.dorlaren.main.service;

import android.os.Parcel;
import android.os.Parcelable;

class DownloadMusicCreator implements Parcelable.Creator {

    public DownloadMusic[] newMusicArray(final int size) {
        return new DownloadMusic[size];
    }

    public DownloadMusic parseMusic(final Parcel parcel) {
        return new DownloadMusic(parcel);
    }

    @Override
    public Object createFromParcel(final Parcel parcel) {
        return this.parseMusic(parcel);
    }

    @Override
    public Object[] newArray(final int size) {
        return this.newMusicArray(size);
    }
}
