/*
 * Adapts a suspend action into a model callback that ignores the model.
 */
package feature.pairtag

private class BusyResultAction(private val busyResult: suspend () -> Unit) : suspend (InversPairingActivityModel) -> Unit {
    override suspend fun invoke(model: InversPairingActivityModel) {
      busyResult()
    }
  }
