/*
 * Wraps a single location value and parcels it as one string. The secondary constructor reads that
 * string back, and CREATOR exposes it so DamageItemDto can rebuild its location list entry by
 * entry.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.os.Parcel
import android.os.Parcelable

data class DamageLocationDto (
        val value: String
) : Parcelable {
    protected constructor(parcel: Parcel) : this(
            value = parcel.readString()
    ) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<DamageLocationDto> {
        override fun createFromParcel(parcel: Parcel): DamageLocationDto {
            return DamageLocationDto(parcel)
        }

        override fun newArray(size: Int): Array<DamageLocationDto?> {
            return arrayOfNulls(size)
        }
    }
}
