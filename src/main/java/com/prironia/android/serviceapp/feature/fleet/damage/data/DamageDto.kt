/*
 * Holds one damage record and lets Android pass it between components inside a Parcel.
 * writeToParcel writes the ten fields in declaration order, and the secondary constructor, reached
 * through CREATOR.createFromParcel, reads them back in that same order. Booleans travel as ints,
 * and createdAt travels as a serialized Date.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DamageDto (
        val id: String,
        val type: String,
        val fin: String,
        val isClosed: Boolean,
        var createdAt: Date,
        val item: String,
        val itemLocation: String?,
        var translation: String?,
        var isConfirmed: Boolean,
        val imageCount: Int
) : Parcelable {
    /**
     * Each read here must mirror the matching write in writeToParcel, because reordering or
     * skipping one on either side shifts every later field.
     */
    protected constructor(parcel: Parcel) : this(
            id          = parcel.readString(),
            type        = parcel.readString(),
            fin         = parcel.readString(),
            isClosed    = parcel.readInt() != 0,
            createdAt   = parcel.readSerializable() as Date,
            item        = parcel.readString(),
            itemLocation= parcel.readString(),
            translation = parcel.readString(),
            isConfirmed = parcel.readInt() != 0,
            imageCount  = parcel.readInt()
    ) {

    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(fin)
        // A 1 or 0 is written here, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isClosed) 1 else 0)
        parcel.writeSerializable(createdAt)
        parcel.writeString(item)
        parcel.writeString(itemLocation)
        parcel.writeString(translation)
        parcel.writeInt(if (isConfirmed) 1 else 0)
        parcel.writeInt(imageCount)
    }

    /**
     * Returning 0 declares that no special objects such as file descriptors are inside.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DamageDto> {
        override fun createFromParcel(parcel: Parcel): DamageDto {
            return DamageDto(parcel)
        }

        override fun newArray(size: Int): Array<DamageDto?> {
            return arrayOfNulls(size)
        }
    }
}
