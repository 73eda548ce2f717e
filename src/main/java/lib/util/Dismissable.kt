package lib.util

/**
 * Handle returned by a registration. Calling dismiss() undoes it.
 */
interface Dismissable {
  fun dismiss()
}
