/*
 * Refreshes holder state for the model's vin and hwVersion, once first if initialRefresh is set.
 * It then polls every two seconds while the stage is key-tag pairing and singleTagWarning holds.
 */
package feature.pairtag

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HolderStateRefresher(private val model: InversPairingActivityModel, private val initialRefresh: Boolean) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (initialRefresh) {
      model.logic.refresh(model.vin, model.hwVersion)
    }
    // Poll the holder while key-tag pairing still reports a single tag.
    while (model.data.value.stage == InversPairingStage.KEY_TAG_PAIRING && model.data.value.singleTagWarning) {
      delay(2000)
      model.logic.refresh(model.vin, model.hwVersion)
    }
  }
}
