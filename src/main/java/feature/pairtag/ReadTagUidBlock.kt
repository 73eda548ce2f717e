package feature.pairtag

import common.cloudboxxsdk.CloudBoxxApi
import common.cloudboxxsdk.cbstate.validTagUidOrNull

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/** Waits for the first valid tag UID reported in the block's key card information. */
suspend fun readTagUidBlock(api: CloudBoxxApi): String =
    api.stateFlow()
        .mapNotNull { it.keyCardInformation.tagUid.validTagUidOrNull() }
        .first()
