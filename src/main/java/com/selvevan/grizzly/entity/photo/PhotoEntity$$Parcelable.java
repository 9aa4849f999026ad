/*
 * Wraps a PhotoEntity as an Android Parcelable, using Parceler's IdentityCollection so that an
 * instance already written to the same parcel is written again only as its key. write emits a key
 * and, for a first occurrence, five fields in a fixed order; read consumes them in that same
 * order, so the two sequences must change together. Every writeToParcel and createFromParcel call
 * starts its own fresh IdentityCollection.
 */
package com.selvevan.grizzly.entity.photo;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoEntity$$Parcelable implements Parcelable, ParcelWrapper<PhotoEntity> {

	private PhotoEntity photoEntity;

	public PhotoEntity$$Parcelable(PhotoEntity entity) {
		photoEntity = entity;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(photoEntity, parcel, flags, new IdentityCollection());
	}

	public static void write(PhotoEntity entity, Parcel parcel, int flags,
			IdentityCollection identityMap) {
		// getKey returns -1 for an entity not yet seen; otherwise only its existing key is written
		// and the fields are skipped.
		int identity = identityMap.getKey(entity);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(entity));
			// Booleans travel as ints, 1 for true and 0 for false; read turns them back with == 1.
			parcel.writeInt((entity.isAccessible() ? 1 : 0));
			// getSquare turns a null square into "", so a photo with a null square comes back with
			// "" after a round trip.
			parcel.writeString(entity.getSquare());
			parcel.writeInt((entity.isPrivate() ? 1 : 0));
			parcel.writeLong(entity.getId());
			parcel.writeString(entity.getFull());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public PhotoEntity getParcel() {
		return photoEntity;
	}

	public static final Parcelable.Creator<PhotoEntity$$Parcelable> CREATOR = new Parcelable.Creator<PhotoEntity$$Parcelable>() {
		@Override
		public PhotoEntity$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new PhotoEntity$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public PhotoEntity$$Parcelable[] newArray(int size) {
			return new PhotoEntity$$Parcelable[size];
		}
	};

	public static PhotoEntity read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		// A key already in the map returns the stored instance; a key that is only reserved means
		// that entity is still being built, which is treated as a loop.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (PhotoEntity) identityMap.get(identity);
		} else {
			// The new entity is registered under a reservation before its fields are read, so the
			// map already knows it during construction.
			int reservation = identityMap.reserve();
			PhotoEntity entity;
			PhotoEntity newEntity = new PhotoEntity();
			identityMap.put(reservation, newEntity);
			newEntity.setAccessible(parcel.readInt() == 1);
			newEntity.setSquare(parcel.readString());
			newEntity.setPrivate(parcel.readInt() == 1);
			newEntity.setId(parcel.readLong());
			newEntity.setFull(parcel.readString());
			entity = newEntity;
			// Also stored under the key read from the parcel, so later references with that key
			// resolve to this same instance.
			identityMap.put(identity, entity);
			return entity;
		}
	}

}
