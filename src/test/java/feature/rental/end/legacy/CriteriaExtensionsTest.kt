/*
 * Checks how the `erc` extension on `Vehicle` builds the list of `EndRentalCriteriaItem` still
 * missing for a target `IsaOperationState`. It merges the back end's missing criteria with the
 * `CARKEY`, `CARKEY_IN_VEHICLE` and `LIGHTS` criteria the tests expect from the vehicle's own
 * status. The `vehicle` helper varies two things: whether the key tag sits in the key card holder,
 * and the back end list. Each test calls `erc` once per state and compares the resulting ids in
 * order.
 */
package feature.rental.end.legacy

import android.app.Application
import common.cow.misc.IsaKeyCardHolderDto
import common.cow.misc.IsaOperationState
import common.cow.misc.IsaTagDto
import common.cow.misc.TagType
import common.cow.rental.EndRentalCriteriaDto
import common.cow.rental.MissingEndRentalCriteriaDto
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleCoreDto
import common.cow.vehicle.VehicleStatusDto
import feature.rental.R
import feature.rental.end.EndRentalCriteriaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The end rental criteria a rented vehicle still misses for a target state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CriteriaExtensionsTest {

    /**
     * The same VIN goes into the core, status and key card holder objects, so all three describe
     * one vehicle.
     */
    private val vin = "LOCALVIN000000001"

    /**
     * Lights are always on here, so `LIGHTS` is expected in every result. `keyInHolder` sets the
     * presence flag of the single `KEY` tag, and that flag decides which key criterion, if any,
     * appears.
     */
    private fun vehicle(keyInHolder: Boolean, backend: List<EndRentalCriteriaDto>) = Vehicle(
        vehicleCoreDto = VehicleCoreDto(vin = vin, hardwareVersion = "HW43"),
        vehicleStatus = VehicleStatusDto(
            vin = vin, lightOn = true, mileageKm = 1200, inBusinessArea = true,
            missingEndRentalCriteriaDto = MissingEndRentalCriteriaDto(backend),
        ),
        isaKeyCardHolderStatus = IsaKeyCardHolderDto(vin, IsaTagDto("04A1", keyInHolder, TagType.KEY), null, null, null, null, null),
    )

    @Test
    fun theBackendsCriteriaComeFirstThenTheOnesSeenOnTheVehicle() {
        val doorOpen = EndRentalCriteriaDto("DOOR_LEFT", "Door open", iconUrl = "https://icons/door", overwritable = false)
        val washing = EndRentalCriteriaDto("WASHING", "Needs washing", iconUrl = "https://icons/wash", overwritable = true)
        // The key is out of the holder and the target is `GREEN`, so a key criterion is expected
        // after the back end's two entries.
        val criteria = vehicle(keyInHolder = false, backend = listOf(doorOpen, washing)).erc(IsaOperationState.GREEN)

        // Back end entries keep the order they were given in, and the vehicle-derived `CARKEY` and
        // `LIGHTS` follow them.
        assertEquals(listOf("DOOR_LEFT", "WASHING", "CARKEY", "LIGHTS"), criteria.map { it.id })
        // `DOOR_LEFT` is an id the app knows, so the item gets the app's drawable and string. It
        // still carries the back end's icon URL, its label and its `overwritable` value of false.
        assertEquals(
            EndRentalCriteriaItem("DOOR_LEFT", R.drawable.ic_erc_door_left, R.string.end_rental_criteria_DOOR_LEFT, "https://icons/door", "Door open", false),
            criteria[0],
        )
        // unknown to the app: shown with the back end's texts; seen only on the vehicle: may be overwritten
        assertEquals(listOf(null, "Needs washing", true), criteria[1].let { listOf(it.label, it.remoteLabel, it.overwritable) })
        // `CARKEY` has no back end entry, so it comes out as overwritable.
        assertEquals(true, criteria[2].overwritable)
    }

    @Test
    fun theKeyMustBeBackForAvailableOrOutOfServiceAndStayInTheVehicleForTheWorkshop() {
        val keyOut = vehicle(keyInHolder = false, backend = emptyList())
        val keyIn = vehicle(keyInHolder = true, backend = emptyList())
        // With the key out of the holder, `BLUE` asks for the key back (`CARKEY`).
        assertEquals(listOf("CARKEY", "LIGHTS"), keyOut.erc(IsaOperationState.BLUE).map { it.id })
        // With the key out of the holder, `BLACK` asks for no key criterion at all.
        assertEquals(listOf("LIGHTS"), keyOut.erc(IsaOperationState.BLACK).map { it.id })
        // With the key in the holder, `GREEN` is satisfied on the key, so only the lights remain.
        assertEquals(listOf("LIGHTS"), keyIn.erc(IsaOperationState.GREEN).map { it.id })
        // With the key in the holder, `BLACK` asks for the key to stay in the vehicle instead.
        assertEquals(listOf("CARKEY_IN_VEHICLE", "LIGHTS"), keyIn.erc(IsaOperationState.BLACK).map { it.id })
    }
}
