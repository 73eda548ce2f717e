/*
 * Wraps one status string as a Parcelable that is written and read back as that single string.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto

import android.os.Parcel
import android.os.Parcelable

data class CarvalooStatusBodyDTO (
    val status: String
): Parcelable{
    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android's Parcelable unmarshalling looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CarvalooStatusBodyDTO> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
    }

    class Creator : Parcelable.Creator<CarvalooStatusBodyDTO> {
        override fun createFromParcel(parcel: Parcel): CarvalooStatusBodyDTO {
            // Reads the one string writeToParcel wrote; the assertion throws if it comes back
            // null.
            return CarvalooStatusBodyDTO(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CarvalooStatusBodyDTO?> {
            return arrayOfNulls(size)
        }

    }
}
