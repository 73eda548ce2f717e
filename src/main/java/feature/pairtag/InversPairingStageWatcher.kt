/*
 * Watches the model's stage and singleTagWarning together. During key-tag pairing with the warning
 * set, it hands keepRefreshingHolderState(false) to autoCancel as refreshHolderState.
 */
package feature.pairtag

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class InversPairingStageWatcher(private val model: InversPairingActivityModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Repeated pairs are skipped, and collectLatest cancels any unfinished handler block when a
    // new pair arrives.
    model.data.map { it.stage to it.singleTagWarning }.distinctUntilChanged()
      .collectLatest { (stage, hasTagInHolder) ->
        if (stage == InversPairingStage.KEY_TAG_PAIRING && hasTagInHolder) {
          model.autoCancel(
              model.keepRefreshingHolderState(false),
              "refreshHolderState",
          )
        }
      }
  }
}
