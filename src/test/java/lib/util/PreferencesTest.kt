/*
 * Checks `Preferences` over a Robolectric `SharedPreferences` file named "test". Listeners get
 * each set, including removal by null, until detached. Afterwards a key's presence and defaults
 * are read.
 */
package lib.util

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesTest {

    private val preferences = Preferences(
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
    )

    @Test
    fun settingNotifiesListenersAndNullRemoves() {
        val changes = mutableListOf<Pair<String, Any?>>()
        val listener = object : Preferences.Listener {
            override fun onChanged(key: String, newValue: Any?) {
                changes += key to newValue
            }
        }
        val attached = preferences.attach(listener)

        preferences["count"] = 3
        // The cast gives the null a type for the set operator. Setting null removes the key and is
        // reported with a null value.
        preferences["count"] = null as Int?
        attached.dismiss()
        // Written after `dismiss()`, so this change is not recorded.
        preferences["name"] = "x"

        assertEquals(listOf("count" to 3, "count" to null), changes)
        assertFalse("count" in preferences)
        // "count" was removed, so the given default 7 comes back.
        assertEquals(7, preferences["count", 7])
        assertEquals("x", preferences.get<String>("name"))
    }
}
