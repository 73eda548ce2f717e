package feature.pairtag

import common.cloudboxxsdk.CloudBoxx
import common.cloudboxxsdk.CloudBoxxApi

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull

/**
 * Scans [CloudBoxxApi.cloudboxxes] for a [CloudBoxx] whose [CloudBoxx.qnr] matches [qnr], then returns it.
 *
 * Collects the [cloudboxxes] flow until it finds a block matching [qnr], then terminates.
 *
 * @param qnr The QNR code to match
 * @return The matching [CloudBoxx], or null if the flow completes without finding a match
 */
suspend fun CloudBoxxApi.scanForBlock(qnr: String): CloudBoxx? =
    cloudboxxes()
        .mapNotNull { blocks -> blocks.firstOrNull { it.qnr == qnr } }
        .firstOrNull()
