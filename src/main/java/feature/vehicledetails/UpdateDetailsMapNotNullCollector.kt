package feature.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

/** Filters: emit only states whose `vin` is non-null. */
internal class UpdateDetailsMapNotNullCollector<T>(
  private val downstream: FlowCollector<String>,
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Throws ClassCastException unless each value is a VehicleDetailState; a null vin emits
    // nothing.
    val vin = (value as VehicleDetailState).vin
    if (vin != null) downstream.emit(vin)
  }
}
