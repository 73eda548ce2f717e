/*
 * Keeps the rental state synced with the app and with quick storage through three coroutines that
 * onCreate starts. One publishes each distinct rented vehicle, one stores a snapshot under a
 * shared key on vehicle changes or save requests, and one restores that snapshot once.
 */
package feature.rental

import common.cow.vehicle.Vehicle
import common.di.Component
import common.di.Cx
import common.rental.RentalState
import common.storage.QuickStorage
import feature.base.CowResponse
import feature.base.UiEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import lib.util.AutoCancelCx
import lib.util.DirectDispatch

@Singleton
class RentalStatePersistence @Inject constructor(
  private val dispatch: DirectDispatch,
  private val storage: QuickStorage,
  private val rentalState: RentalState,
) : Component, AutoCancelCx by AutoCancelCx("FeatureRentalStateSync") {
  override fun onCreate() {
    // The vehicle held at start is published too, since nothing is dropped here.
    launch {
      rentalState.rentedVehicle()
        .distinctUntilChanged()
        .collect { dispatch.publish(CowResponse.RentedVehicleStatus(it)) }
    }

    launch {
      // Save the snapshot whenever the rented vehicle changes or the UI asks to save its state. The
      // vehicle held at start is no change: storing it would overwrite the snapshot being restored.
      val saveStateRequests = merge(
        rentalState.rentedVehicle()
          .drop(1)
          .distinctUntilChanged(),
        callbackFlow<UiEvent.SaveInstanceState> {
          // flowOn runs this subscribe on Cx.main; awaitClose holds it until collection stops.
          val subscription = dispatch.subscribe(UiEvent.SaveInstanceState::class.java) { trySend(it) }
          awaitClose { subscription.dismiss() }
        }.flowOn(Cx.main),
      )

      // When a newer request arrives mid-store, collectLatest cancels that store.
      saveStateRequests.collectLatest { storage.store(key, rentalState.snapshot()) }
    }

    launch {
      // When nothing is stored, the coroutine ends and rentalState stays as it is.
      val restoredVehicleStatus = storage.restore(key, RentalState.Snapshot::class.java) ?: return@launch
      rentalState.restore(restoredVehicleStatus)
    }
  }

  private data class PersistentState(
    val inRental: Boolean,
    val vehicle: Vehicle,
  )

  companion object {
    /**
     * Store and restore share this key, so changing it orphans saved snapshots.
     */
    private const val key = "RentalState.Snapshot"
  }
}
