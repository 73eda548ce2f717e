/*
 * Carries a fueling transaction's provider, transaction id, pump, station and optional fuel type
 * through an Android Parcel. writeToParcel writes the five strings in a fixed order, and CREATOR
 * reads them back in that same order, so the two must change together.
 */
package common.cow.digitalfueling.shell

import android.os.Parcel
import android.os.Parcelable

data class DigitalFuelingRestoredState(
    val provider: String,
    val transactionId: String,
    val pumpNumber : String,
    val stationId : String,
    val fuelType : String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DigitalFuelingRestoredState> {
        override fun createFromParcel(parcel: Parcel): DigitalFuelingRestoredState {
            // The first four reads assert non-null, so a parcel with null in any of those slots
            // throws instead of building a state. Only fuelType may be null.
            return DigitalFuelingRestoredState(
                provider = parcel.readString()!!,
                transactionId = parcel.readString()!!,
                pumpNumber = parcel.readString()!!,
                stationId = parcel.readString()!!,
                fuelType = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalFuelingRestoredState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provider)
        parcel.writeString(transactionId)
        parcel.writeString(pumpNumber)
        parcel.writeString(stationId)
        parcel.writeString(fuelType)
    }
}
