/*
 * Sends a pair-tag request through the dispatch, then suspends until the first UpdatePairTag
 * response arrives and returns it.
 */
package feature.pairtag

import common.cow.misc.TagType
import common.di.Cx
import feature.base.CowRequest
import feature.base.CowResponse
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import lib.util.DirectDispatch

// Subscribes to the response before publishing the request so the reply cannot be missed.
internal suspend fun awaitUpdatePairTag(
    dispatch: DirectDispatch,
    tagType: TagType,
    hwVersion: String,
    tagUuid: String,
): CowResponse.UpdatePairTag = callbackFlow {
    val sub = dispatch.subscribe(CowResponse.UpdatePairTag::class.java) {
        trySend(it)
    }
    dispatch.publish(CowRequest.PairTag(tagType, hwVersion, tagUuid))
    // first() cancels the flow after one value, which runs awaitClose and dismisses the
    // subscription; flowOn makes subscribe and publish run on Cx.main.
    awaitClose { sub.dismiss() }
}.flowOn(Cx.main).first()
