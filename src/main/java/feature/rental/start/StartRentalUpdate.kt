/*
 * Starts a rental through the provider chosen for the model's request.
 */
package feature.rental.start

import feature.base.CowResponse

suspend fun StartRentalActivityModel.startRentalUpdate(
    accountId: Long,
    pin: String
): CowResponse.StartRentUpdate = provider
    .accessFor(request)
    .startRental(request, accountId, pin)
