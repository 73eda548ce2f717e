package feature.tasklist.mytasks

import app.Phone
import backend.LocalBackend
import com.prironia.android.serviceapp.R
import feature.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 23 (task pool, filter, my tasks): the pool's filter reaches the fleet gateway's query, a
 * task type and a last usage narrow the pool and Reset brings it back; the My tasks tab lists the
 * vehicle the gateway assigns to the user.
 */
@RunWith(RobolectricTestRunner::class)
class MyTasksTest {
    @get:Rule val phone = Phone()

    @Test
    fun thePoolsFilterNarrowsItAndMyTasksListsTheVehicleAssignedToTheUser() {
        phone.logIn().on(HomeActivity::class.java)
        phone.sees("3 vehicles in Berlin")
        phone.tap("Filter")
        phone.tap("TASK TYPE")
        phone.tap("Search")
        phone.tap("Refuel")
        phone.tap("Close")
        phone.tap("Apply")
        phone.sees("1 vehicles in Berlin")
        assertTrue(LocalBackend.fleet.lastSearch!!.contains("currentTasks.taskTypes.id=in:refuel"))

        // Last used more than a day ago: the vehicle used 5 hours ago goes.
        phone.tap("Filter")
        phone.tap("Reset")
        phone.tap("LAST USAGE BEFORE")
        phone.slide("LAST USAGE BEFORE", 24 * 60f)
        phone.tap("Apply")
        phone.waitFor("the vehicles used before") { phone.texts().takeIf { "2 vehicles in Berlin" in it && "B-LC 102" !in it } }

        phone.tap("Filter")
        phone.tap("Reset")
        phone.tap("Apply")
        phone.sees("3 vehicles in Berlin")

        phone.tap(phone.app.getString(R.string.screen_title_tasks))
        // The pool's other vehicles go: only the one assigned to the user stays.
        phone.waitFor("only the assigned vehicle") { phone.texts().takeIf { "B-LC 102" in it && "B-LC 101" !in it } }
    }
}
