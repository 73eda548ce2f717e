/*
 * Refreshes the model's settings on every change and ignores the changed string itself.
 */
package feature.map

internal class SettingsChangeHandler(private val model: MapModel) {
    suspend operator fun invoke(value: String) {
        model.updateSettings()
    }
}
