package feature.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

/** Filters null-vin states, emitting only the non-null vin downstream. */
internal class UpdateEvacStateMapNotNullCollector<T>(
  private val downstream: FlowCollector<String>,
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Throws ClassCastException unless each value is a VehicleDetailState; a null vin emits
    // nothing.
    val vin = (value as VehicleDetailState).vin
    if (vin != null) downstream.emit(vin)
  }
}
