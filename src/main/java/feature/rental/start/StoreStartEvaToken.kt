package feature.rental.start

import feature.base.CowResponse

/**
 * Saves the token from a successful EVA start response into tokens.
 */
internal fun StartRentalActivityModel.storeStartEvaToken(success: CowResponse.StartEvaSuccess) {
    tokens.putToken(success.token)
}
