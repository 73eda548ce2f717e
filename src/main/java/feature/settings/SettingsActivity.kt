/*
 * Hosts the settings screen. It inflates the layout, makes its toolbar the action bar, places a
 * fresh SettingsFragment in the content frame, and shows an up arrow with the settings title.
 * Pressing that arrow closes the activity.
 */
package feature.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import common.ux.Tracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    @Inject internal lateinit var tracking: Tracking


    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.settings_activity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // replace rather than add, so after recreation any restored fragment is swapped out for a
        // new one instead of being stacked under it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, SettingsFragment())
            .commitAllowingStateLoss()

        // supportActionBar is only set after setSupportActionBar above, so this block must come
        // after it.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.action_settings)
        }
    }


    /**
     * The home id is the toolbar's up arrow. It finishes the activity, and any other item falls
     * through to the default handling.
     */
    override fun onOptionsItemSelected (item: MenuItem) =
        if (item.itemId == android.R.id.home) { finish(); true }
        else super.onOptionsItemSelected(item)

}
