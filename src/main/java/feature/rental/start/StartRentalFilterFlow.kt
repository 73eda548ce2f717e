package feature.rental.start

import common.cow.driver.DriverState
import common.di.Cx
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import lib.util.DirectDispatch

// Emits the driver state once it is idle or on a service trip; listening starts after 5 s.
fun StartRentalActivityModel.finishViaSync(dispatch: DirectDispatch) = callbackFlow {
    startRentalSync(dispatch)
}.flowOn(Cx.main).onStart {
    // Runs before the upstream subscribes, so syncs dispatched during the first 5000 ms are never
    // received.
    delay(5000L)
}.map {
    it.driverState
}.filter {
    // Only IDLE and SERVICE_TRIP pass; every other state is dropped.
    when (it) {
        DriverState.IDLE -> true
        DriverState.SERVICE_TRIP -> true
        else -> false
    }
}.onEach {
    it.logDriverState()
}
