/*
 * An end-rental result counts as successful exactly when its errors list is empty.
 */
package feature.base

val CowResponse.EndRentalResult.isSuccess: Boolean
  get() = errors.isEmpty()
