/*
 * Looks up BuildSeries entries all at once, by id with a fallback, or as a flow.
 */
package common.vehicle

import com.prironia.android.configuration.BuildSeries
import kotlinx.coroutines.flow.Flow

interface FindBuildSeries {
    suspend fun all(): List<BuildSeries>
    suspend fun byIdOrFallback(id: String): BuildSeries
    suspend fun flow(): Flow<List<BuildSeries>>
}
