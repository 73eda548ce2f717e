/*
 * Answers any error by emitting an empty VIN list, ignoring the throwable.
 */
package core.fleet.data

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<String>>.emitNoVinsOnError(e: Throwable) = emit(emptyList())
