/*
 * Reducer that switches the map source and clears the query and the selection, so neither carries
 * over.
 */
package feature.map

internal class SwitchSourceUpdate(
    private val newSource: MapSource
) : (MapState) -> MapState {
    override fun invoke(update: MapState) = update.copy(
        query = null,
        source = newSource,
        selected = null
    )
}
