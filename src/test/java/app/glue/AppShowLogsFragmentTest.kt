/*
 * Checks the log viewer against the app's own logging. Logging is set up, the dialog is shown in a
 * bare activity, and one info line and one warning line are logged. The rows are then read by
 * laying out the list by hand. Finally the test clears the list, lays it out again and expects the
 * warning to be gone.
 */
package app.glue

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.logging.initLogging
import com.prironia.android.serviceapp.R
import lib.logging.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The debug log viewer: the app's log lines, newest first, marked and coloured by level; "clear" empties it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppShowLogsFragmentTest {

    @Test
    fun showsTheLogLinesByLevelAndClearsThem() {
        initLogging(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AppShowLogsFragment()
        // showNow commits the dialog at once, so requireView() works on the next lines.
        fragment.showNow(activity.supportFragmentManager, "logs")
        Log.info("first")
        Log.warn("low fuel")

        fun lines(): List<TextView> {
            // Idling the main looper first runs any pending posts, such as list updates, before
            // the rows are read.
            shadowOf(Looper.getMainLooper()).idle()
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
            // No layout pass runs on its own here, so the list is measured and laid out by hand in
            // a 1000 by 5000 box; childCount only counts rows that have been bound this way.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 5000)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.text) }
        }
        // Other tests' threads may still log into the same sink, so lines are found by their text.
        val warning = lines().first { it.text.contains(" low fuel") }
        // The row's text is the failure message, so a wrong marker shows the whole line.
        assertTrue(warning.text.toString(), warning.text.startsWith("🟧"))
        assertEquals(activity.getColor(R.color.pbColorWarning), warning.currentTextColor)
        assertTrue(lines().first { it.text.contains(" first") }.text.startsWith("🟪"))

        fragment.requireView().findViewById<android.view.View>(R.id.clear).performClick()
        // lines() idles and lays out again, so the list read here is the one after clear.
        val texts = lines().map { it.text.toString() }
        assertTrue(texts.toString(), texts.none { it.contains(" low fuel") })
    }
}
