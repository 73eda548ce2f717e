/*
 * Writes a DamageDto and a DamageItemDto into a Parcel and reads each back through its CREATOR.
 * The results are compared with equals, including nested lists and null fields.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.app.Application
import android.os.Parcel
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The damage detail is opened with the damage as a Parcelable extra; the category tree parcels too. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DamageParcelTest {

    /**
     * Writes, rewinds and reads one Parcel, recycling it in finally even if a read throws.
     */
    private fun <T> roundTrip(value: android.os.Parcelable, creator: android.os.Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Without rewinding, the read would start at the end of the written data.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun aDamageAndItsCategoryItemComeBackAsTheyWere() {
        // The null field checks that a missing value survives the round trip.
        val damage = DamageDto("d-1", "SCRATCH", "VIN1", false, Date(1_714_000_000_000), "BUMPER", null, "Scratch: Bumper", true, 3)
        assertEquals(damage, roundTrip(damage, DamageDto.CREATOR))

        val item = DamageItemDto(
            "BUMPER",
            listOf(DamageLocationDto("FRONT"), DamageLocationDto("REAR")),
            listOf(DamageTypeDto("SCRATCH", listOf(StrengthDto("LIGHT"))), DamageTypeDto("DENT", null)),
        )
        assertEquals(item, roundTrip(item, DamageItemDto.CREATOR))
        // A null itemLocations list must come back as null, not as an empty list.
        assertEquals(item.copy(itemLocations = null), roundTrip(item.copy(itemLocations = null), DamageItemDto.CREATOR))
    }
}
