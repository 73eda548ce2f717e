package feature.toolbox

import common.cloudboxxsdk.cbcommunication.CbCommand

/**
 * The view state of the eva mode menu.
 *
 * @property vin FIN of the car.
 * @property qnr QNR (Quality number) of the car.
 * @property macAddress mac address of the eva device.
 * @property status displays the status of the connection to the eva device.
 * @property doorsLocked current status of doors lock (null = unknown).
 * @property engineLocked current status of engine lock (null = unknown).
 * @property busy currently executed commands.
 * @property busyEnding end eva trip is in progress.
 * @property ended end eva trip was successful.
 */
data class EvaModeViewState(
    val vin: String? = null,
    val qnr: String? = null,
    val macAddress: String? = null,
    val status: String? = null,
    val doorsLocked: Boolean? = null,
    val engineLocked: Boolean? = null,
    val busy: Set<CbCommand> = emptySet(),
    val busyEnding: Boolean = false,
    val ended: Boolean = false
) {
    // all lock commands
    private val commands = setOf(
        CbCommand.CENTRAL_LOCK_OPEN,
        CbCommand.CENTRAL_LOCK_CLOSE,
        CbCommand.IMMOBILIZER_UNLOCK,
        CbCommand.IMMOBILIZER_LOCK
    )

    // commands that are not busy
    val idle: Set<CbCommand>
        get() = commands - busy
}
