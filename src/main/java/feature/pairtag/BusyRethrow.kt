/*
 * Error handler that rethrows every throwable it receives, propagating the failure unchanged.
 */
package feature.pairtag

private object BusyRethrow : suspend (Throwable) -> Unit {
  override suspend fun invoke(error: Throwable) {
    throw error
  }
}
