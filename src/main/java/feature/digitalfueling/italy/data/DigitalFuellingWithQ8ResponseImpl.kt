/*
 * Turns Q8 digital fueling status events from the dispatcher into a flow of code results. Each
 * event's partner code, payment code and status are copied into a Q8EventResponse, and that
 * response is then reduced to USED or CODE_CANCELLED.
 */
package feature.digitalfueling.italy.data

import common.cow.digitalfueling.q8.PaymentCodeStatus
import common.cow.digitalfueling.q8.Q8EventResponse

import core.cow.S2ISA

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import lib.util.CxDispatch

@Singleton
class DigitalFuellingWithQ8ResponseImpl @Inject constructor(
    private val dispatch: CxDispatch
) {
    fun onDigitalFuellingStateChanged(): Flow<DigitalFuellingCodeResult> =
        dispatch.flow<S2ISA.ISA_Q8_DIGITAL_FUELING_STATUS_UPDATE>()
            .map {
                Q8EventResponse(authPartnerCode = it.authPartnerCode, paymentCode = it.paymentCode, paymentCodeStatus = it.paymentCodeStatus)
            }
            .map {
                // Only the USED status gives USED. Every other paymentCodeStatus value, whatever
                // it is, is reported as CODE_CANCELLED.
                if (it.paymentCodeStatus == PaymentCodeStatus.USED) {
                    DigitalFuellingCodeResult.USED
                } else {
                    DigitalFuellingCodeResult.CODE_CANCELLED
                }
            }
}
