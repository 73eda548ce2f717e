/*
 * Builds the list of end-rental criteria that block ending a rental. Local checks on vehicle
 * status and key/card holder status produce criterion names, and the backend's reported criteria
 * are merged with them. The combined list is then filtered by rules tied to the requested
 * operation state. erc pairs each id with its local icon and label and with the backend's icon,
 * title and overwritable flag. The four top-level flags are shared mutable state and are read on
 * every call.
 */
package feature.rental.end.legacy

import common.cow.misc.IsaOperationState
import common.cow.misc.IsaTagDto
import common.cow.rental.EndRentalCriteria
import common.cow.rental.EndRentalCriteria.*
import common.cow.vehicle.Vehicle
import feature.rental.end.EndRentalCriteriaItem
import feature.rental.end.icon
import feature.rental.end.label
import lib.logging.Log

/**
 * All four start false, so their local checks stay off until set elsewhere. The backend can still
 * report those criteria.
 */
var keyMustBePairedErc = false
var vehicleMustBePairedErc = false
var gearPositionErc = false
var handbrakeErc = false

fun Vehicle.erc(targetState: IsaOperationState? = null): List<EndRentalCriteriaItem> =
    determineErc(targetState).map { id ->
        EndRentalCriteriaItem(
            id,
            id.icon(),
            id.label(),
            findIcon(id),
            findLabel(id),
            findOverwritable(id),
        )
    }

/**
 * These lookups return null when the backend does not list the id, which is the case for locally
 * detected extras.
 */
private fun Vehicle.findIcon(id: String) =
    vehicleStatus?.missingEndRentalCriteriaDto?.localizedHardEndRentalCriteriaDto?.firstOrNull { it.id == id }?.iconUrl

private fun Vehicle.findLabel(id: String) =
    vehicleStatus?.missingEndRentalCriteriaDto?.localizedHardEndRentalCriteriaDto?.firstOrNull { it.id == id }?.title

private fun Vehicle.findOverwritable(id: String) =
    vehicleStatus?.missingEndRentalCriteriaDto?.localizedHardEndRentalCriteriaDto?.firstOrNull { it.id == id }?.overwritable
        ?: true // default true when the backend doesn't report the criterion

/**
 * This is false when either status is null.
 */
private val Vehicle.carkeyInVehicle: Boolean
    get() = isaKeyCardHolderStatus?.key?.run { inHolder && tagUid != null } == true

/**
 * A null keyless flag counts as not keyless. The result is true when the key has no tag uid.
 */
private val Vehicle.keyMustBePaired: Boolean
    get() = vehicleStatus?.keyless != true && isaKeyCardHolderStatus?.key?.tagUid.isNullOrBlank()

private val Vehicle.needsHandbrake: Boolean
    get() = if (!isHw43) false else when (vehicleCoreDto?.buildSeries) {
        "MINI_5_TUERER", "OPEL_CROSSLAND", "MINI_CABRIO" -> true
        else -> false
    }

private val Vehicle.needsGearPosition: Boolean
    get() = vehicleCoreDto?.buildSeries == "CITROEN_C3"

/**
 * Example: local [IGNITION, LIGHTS] and backend [LIGHTS, FUELCARD] merge to [LIGHTS, FUELCARD,
 * IGNITION]. Duplicates inside the backend list are kept.
 */
private fun Vehicle.determineErc(targetState: IsaOperationState? = null) =
    listOfNotNull(
        CARKEY.takeIf { carkey },
        CARKEY_IN_VEHICLE.takeIf { carkeyInVehicle },
        FUELCARD.takeIf { fuelcard },
        GEAR_POSITION.takeIf { gearPositionErc && needsGearPosition && vehicleStatus?.gearInP != true },
        HANDBRAKE.takeIf { handbrakeErc && needsHandbrake && vehicleStatus?.handbrakePulled != true },
        IGNITION.takeIf { vehicleStatus?.ignitionOn == true },
        KEY_MUST_BE_PAIRED.takeIf { keyMustBePairedErc && keyMustBePaired && isHw43 },
        LIGHTS.takeIf { vehicleStatus?.lightOn == true },
        MILEAGE.takeIf { (vehicleStatus?.mileageKm ?: 0) <= 0 },
        OUTOFAREA.takeIf { vehicleStatus?.inBusinessArea == false },
        PARKCARD.takeIf { parkcard },
        VEHICLE_MUST_BE_PAIRED.takeIf { vehicleMustBePairedErc && vehicleCode.isBlank() && isHw43 },
    )
        .map { it.name }
        .also { ercs -> Log.info { "Locally detected ERCs: $ercs" } }
        .run {
            backendErc() // missingEndRentalCriteriaDto.localizedHardEndRentalCriteriaDto
                .also { Log.info { "Backend ERCs: $it" } }
                .let { it + filterNot(it::contains) } // backend order first, then locally detected extras
        }
        .filter { it.toErc().isaSpecificRules(targetState) }
        .also { Log.info { "Final ERC list after combining: $it" } }

private val Vehicle.carkey: Boolean get() = isaKeyCardHolderStatus?.key.isMissing()
private val Vehicle.fuelcard: Boolean get() = isaKeyCardHolderStatus?.fuelingCard.isMissing()
private val Vehicle.parkcard: Boolean get() = isaKeyCardHolderStatus?.parkingCard.isMissing()
/**
 * A card counts as missing only if it has a known tag uid and is reported out of the holder. A
 * null DTO or null inHolder yields false.
 */
private fun IsaTagDto?.isMissing() = this?.inHolder == false && !tagUid.isNullOrBlank()

/**
 * Entries with a null id are dropped, and a null list yields an empty one.
 */
private fun Vehicle.backendErc() = backendErc?.mapNotNull { it.id }.orEmpty()

private val Vehicle.backendErc get() = vehicleStatus?.missingEndRentalCriteriaDto?.localizedHardEndRentalCriteriaDto

/**
 * Names with no matching enum entry become null. The isaSpecificRules else branch then keeps them.
 */
private fun String.toErc() = EndRentalCriteria.entries.find { it.name == this }

/**
 * With a null targetState, CARKEY and both pairing criteria are kept, while CARKEY_IN_VEHICLE,
 * MILEAGE and OUTOFAREA are dropped. These rules apply to backend ids too.
 */
private fun EndRentalCriteria?.isaSpecificRules(targetState: IsaOperationState?) =
    when (this) {
        CARKEY -> targetState != IsaOperationState.BLACK
        CARKEY_IN_VEHICLE -> targetState == IsaOperationState.BLACK
        KEY_MUST_BE_PAIRED -> targetState != IsaOperationState.BLUE
        MILEAGE -> targetState == IsaOperationState.GREEN
        OUTOFAREA -> targetState == IsaOperationState.GREEN
        VEHICLE_MUST_BE_PAIRED -> targetState != IsaOperationState.BLUE
        else -> true
    }
