/*
 * Hands each list emitted by cloudboxxes() to collect, suspending until that flow completes.
 */
package feature.pairtag

import common.cloudboxxsdk.CloudBoxx
import common.cloudboxxsdk.CloudBoxxApi
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CloudBoxxApi.collectCloudBoxxes(
    collect: (List<CloudBoxx>) -> Unit,
) {
    cloudboxxes().collectLatest { collect(it) }
}
