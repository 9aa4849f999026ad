/*
 * Writes an InstagramPhotoEntity into an Android Parcel and reads it back for the Parceler
 * library, and wraps one entity so it can travel as a Parcelable. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and then call the static write and read. Those two share one
 * layout: an int identity, then small, then large. The IdentityCollection records the instances
 * seen during one pass, so an instance that repeats is written once and after that is referred to
 * only by its identity.
 */
package com.selvevan.grizzly.entity.instagram;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

public class InstagramPhotoEntity$$Parcelable implements Parcelable, ParcelWrapper<InstagramPhotoEntity> {

    private InstagramPhotoEntity instagramPhotoEntity;


    public static final Creator<InstagramPhotoEntity$$Parcelable> CREATOR
            = new Creator<InstagramPhotoEntity$$Parcelable>() {
        public InstagramPhotoEntity$$Parcelable createFromParcel(Parcel in) {
            return new InstagramPhotoEntity$$Parcelable(InstagramPhotoEntity$$Parcelable.read(in, new IdentityCollection()));
        }

        public InstagramPhotoEntity$$Parcelable[] newArray(int size) {
            return new InstagramPhotoEntity$$Parcelable[size];
        }
    };

    public InstagramPhotoEntity$$Parcelable(InstagramPhotoEntity entity) {
        instagramPhotoEntity = entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        InstagramPhotoEntity$$Parcelable.write(instagramPhotoEntity, parcel, flags, new IdentityCollection());
    }

    public static void write(InstagramPhotoEntity entity,
                             Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an entity that has not yet been written in this pass.
        int identity = identityMap.getKey(entity);

        // An instance already written is referenced by its identity only
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new identity, and it goes out before the fields so that read can
            // register the object under the same number.
            parcel.writeInt(identityMap.put(entity));

            parcel.writeString(entity.getSmall());

            parcel.writeString(entity.getLarge());

        }
    }

    /**
     * Fields must be read in the order write uses, small then large, or the two strings land in
     * each other's fields.
     */
    public static InstagramPhotoEntity read(
            Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();

        if (identityMap.containsKey(id)) {
            // A known id that is still only reserved points to an object that is still being
            // built, so reading cannot go on.
            if (identityMap.isReserved(id))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (InstagramPhotoEntity) identityMap.get(id);
        } else {
            // A new slot is reserved and filled with the empty entity before its fields are read.
            int copyId = identityMap.reserve();
            InstagramPhotoEntity entity = new InstagramPhotoEntity();

            identityMap.put(copyId, entity);

            entity.setSmall(parcel.readString());

            entity.setLarge(parcel.readString());


            // Registering the entity under the id from the parcel lets any later reference to that
            // id return this same object.
            identityMap.put(id, entity);
            return entity;
        }
    }

    @Override
    public InstagramPhotoEntity getParcel() {
        return instagramPhotoEntity;
    }
}
