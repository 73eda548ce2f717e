/*
 * Builds the preference screen from R.xml.settings and stores it in the same named preferences
 * file that SharedPreferencesSettings reads. For the distance-unit and map-type lists, the summary
 * shows the label of the chosen value and updates whenever the choice changes.
 */
package feature.settings

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    override fun onCreatePreferences (savedInstanceState: Bundle?, rootKey: String?) {
        // Must be set before setPreferencesFromResource, so that the inflated preferences read and
        // write this file.
        preferenceManager.sharedPreferencesName = SETTINGS_PREFERENCES_NAME
        setPreferencesFromResource(R.xml.settings, rootKey)
    }


    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // super.onCreate has already inflated the preferences, so findPreference can find these
        // keys. A missing key yields null and is skipped.
        findPreference<ListPreference>("DistanceUnit")?.onChange(R.array.distance_units_strings)
        findPreference<ListPreference>("MapType")?.onChange(R.array.map_layer_strings)
    }


    private fun ListPreference.onChange (labelsId: Int) {
        val labels = resources.getStringArray(labelsId)
        val value = getValue()
        updateSummary(value, labels)
        // The listener returns true so the new value is saved. It labels newValue because getValue
        // still holds the old value at this point.
        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            updateSummary(newValue.toString(), labels)
            true
        }
    }


     private fun ListPreference.updateSummary (value: String, labels: Array<String>) {
        // findIndexOfValue returns -1 for an unknown value, which is clamped to 0, so the first
        // label shows. labels must be non-empty and in the same order as the entry values.
        val index: Int = findIndexOfValue(value).coerceIn(labels.indices)
        summary = labels[index]
    }

}
