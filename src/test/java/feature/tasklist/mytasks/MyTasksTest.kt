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
 * Task pool, filter, my tasks: the pool's filter reaches the fleet gateway's query, a
 * task type and a last usage narrow the pool's vehicles with tasks and fleet actions to the ones
 * the gateway finds, and Reset brings them back; the My tasks tab lists the vehicle the gateway
 * assigns to the user.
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
        // The gateway gets the task type and answers the vehicle with a refuel task. Vehicles the
        // filter left out may follow from the vehicle server's list (whether it has come yet
        // depends on timing), without task rows or fleet actions.
        phone.waitFor("the vehicles with a refuel task") {
            val texts = phone.texts()
            true.takeIf {
                LocalBackend.fleet.lastSearch!!.contains("currentTasks.taskTypes.id=in:refuel") &&
                    row(texts, "B-LC 101")!!.containsAll(listOf("Refuel", "Accept vehicle")) && bare(texts, "B-LC 102", "B-LC 103")
            }
        }

        // Last used more than a day ago: the vehicle used 5 hours ago goes.
        phone.tap("Filter")
        phone.tap("Reset")
        phone.tap("LAST USAGE BEFORE")
        phone.slide("LAST USAGE BEFORE", 24 * 60f)
        phone.tap("Apply")
        phone.waitFor("the vehicles used before") {
            val texts = phone.texts()
            true.takeIf {
                LocalBackend.fleet.lastSearch!!.contains("lastUsageTo=") &&
                    listOf("B-LC 101", "B-LC 103").all { "Add task" in row(texts, it)!! } && bare(texts, "B-LC 102")
            }
        }

        phone.tap("Filter")
        phone.tap("Reset")
        phone.tap("Apply")
        phone.sees("3 vehicles in Berlin")

        phone.tap(phone.app.getString(R.string.screen_title_tasks))
        // The pool's other vehicles go: only the one assigned to the user stays.
        phone.waitFor("only the assigned vehicle") { phone.texts().takeIf { "B-LC 102" in it && "B-LC 101" !in it } }
    }

    /** The texts of the pool's row for [plate], up to the next row; null when it isn't listed. */
    private fun row(texts: List<String>, plate: String): List<String>? =
        texts.indexOf(plate).takeIf { it >= 0 }?.let { texts.drop(it + 1).takeWhile { text -> !text.startsWith("B-LC ") && text != "Task pool" } }

    /** Whether the vehicles are either not listed or listed without task rows and fleet actions. */
    private fun bare(texts: List<String>, vararg plates: String) = plates.all { plate ->
        row(texts, plate)?.none { it in listOf("Add task", "Accept vehicle", "Back to pool") || it.endsWith(" ago") } ?: true
    }
}
