/*
 * Describes a damage item with an optional list of locations and a required list of types,
 * flattened into a Parcel by hand. writeToParcel writes the value, a presence flag for
 * itemLocations, then that list's size and entries, and finally the size and entries of types.
 * CREATOR.createFromParcel reads the same sequence back.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DamageItemDto(
        val value: String,
        val itemLocations: List<DamageLocationDto>?,
        val types: List<DamageTypeDto>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        // A null list writes only the flag 0, while an empty list writes 1 and then size 0, so the
        // two stay distinct after reading.
        if(itemLocations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemLocations.size)
            // Entries are written inline with no creator tag, so the reader must rebuild each one
            // through DamageLocationDto.createFromParcel.
            itemLocations.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(types.size)
        types.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DamageItemDto> {
        override fun createFromParcel(parcel: Parcel): DamageItemDto {
            val value = parcel.readString()
            val itemLocations =
                    if(parcel.readInt() == 0)
                        null
                    else {
                        val itemLocationsSize = parcel.readInt()
                        val itemLocationsList = ArrayList<DamageLocationDto>(itemLocationsSize)

                        for (i in 0 until itemLocationsSize) {
                            itemLocationsList.add(DamageLocationDto.createFromParcel(parcel))
                        }
                        itemLocationsList
                    }
            val typesSize = parcel.readInt()
            val typesList = ArrayList<DamageTypeDto>(typesSize)

            for (i in 0 until typesSize) {
                // This looks up DamageTypeDto's creator, which must consume exactly what
                // DamageTypeDto.writeToParcel wrote for each entry.
                typesList.add(parcelableCreator<DamageTypeDto>().createFromParcel(parcel))
            }

            return DamageItemDto(value, itemLocations, typesList)
        }

        override fun newArray(size: Int): Array<DamageItemDto?> {
            return arrayOfNulls(size)
        }
    }
}
