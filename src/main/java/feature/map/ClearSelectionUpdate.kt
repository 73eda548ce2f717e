/*
 * Reducer that drops the selected marker and keeps every other field.
 */
package feature.map

internal object ClearSelectionUpdate : (MapState) -> MapState {
    override fun invoke(update: MapState) = update.copy(selected = null)
}
