/*
 * Supplies the log message for a successful pairing, with no details.
 */
package feature.pairtag

private object PairSuccessLog : () -> Any? {
  override fun invoke() = "doPairCloudBoxx success "
}
