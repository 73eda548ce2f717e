/*
 * Reducer that sets the search query and marks the state as loading.
 */
package feature.map

internal class QueryUpdate(
    private val query: String
) : (MapState) -> MapState {
    override fun invoke(update: MapState) = update.copy(
        query = query,
        loading = true
    )
}
