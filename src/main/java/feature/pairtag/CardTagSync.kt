/*
 * Feeds each rental card holder into updateTags, cancelling any unfinished update once a newer
 * holder arrives.
 */
package feature.pairtag

import kotlinx.coroutines.flow.collectLatest

internal suspend fun InversPairingActivityModel.syncTagsFromCards() {
    CardHolderFlow(rentalState.cards()).collectLatest(::updateTags)
}
