/*
 * Reducer that toggles selection: a marker whose _dto matches the current selection clears it, and
 * any other marker becomes selected.
 */
package feature.map

internal class SelectedUpdate(
    private val marker: MarkerItem,
    private val model: MapModel
) : (MapState) -> MapState {
    override fun invoke(update: MapState) = when (update.selected?._dto) {
        marker._dto -> update.copy(selected = null)
        else -> update.copy(
            selected = model.markers.selected(marker)
        )
    }
}
