package app.glue

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.logging.initLogging
import com.prironia.android.serviceapp.R
import common.di.Cx
import kotlinx.coroutines.Dispatchers
import lib.logging.Log
import org.junit.After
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

    @After
    fun tearDown() {
        Cx.main = Dispatchers.Main
    }

    @Test
    fun showsTheLogLinesByLevelAndClearsThem() {
        Cx.main = Dispatchers.Unconfined
        initLogging(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AppShowLogsFragment()
        fragment.showNow(activity.supportFragmentManager, "logs")
        Log.info("first")
        Log.warn("low fuel")

        fun lines(): List<TextView> {
            shadowOf(Looper.getMainLooper()).idle()
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
            list.measure(0, 0)
            list.layout(0, 0, 1000, 5000)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.text) }
        }
        val top = lines().first()
        assertTrue(top.text.toString(), top.text.startsWith("🟧") && top.text.contains(" low fuel"))
        assertEquals(activity.getColor(R.color.pbColorWarning), top.currentTextColor)
        assertTrue(lines()[1].text.startsWith("🟪") && lines()[1].text.contains(" first"))

        fragment.requireView().findViewById<android.view.View>(R.id.clear).performClick()
        assertEquals(listOf(true), lines().map { it.text.contains(" CLEARED") })
    }
}
