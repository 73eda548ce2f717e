package feature.toolbox

/**
 * Set vehicle ids.
 *
 * @property vin FIN of the car.
 * @property qnr QNR of the car.
 * @property macAddress mac address of the eva device.
 */
class SetVehicleIds(
    private val vin: String?,
    private val qnr: String?,
    private val macAddress: String?
) : (EvaModeViewState) -> EvaModeViewState {

    /**
     * All three ids are replaced at once, so a null clears the stored id.
     */
    override fun invoke(update: EvaModeViewState) = update.copy(
        vin = vin,
        qnr = qnr,
        macAddress = macAddress
    )
}
