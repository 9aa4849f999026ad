/*
 * Recreates an AutocompleteActivityMode from a Parcel by reading a string with readString and
 * passing it through checkNotNull to valueOf; newArray returns a typed array of the requested
 * size.
 */
package com.google.android.libraries.places.widget.model;

import util.Preconditions;

import android.os.Parcel;
import android.os.Parcelable;

final class zzb implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return AutocompleteActivityMode.valueOf(Preconditions.checkNotNull(parcel.readString()));
    }

    @Override
    public final Object[] newArray(int size) {
        return new AutocompleteActivityMode[size];
    }
}
