/*
 * Drives the app through the Phone rule against the local back end. Each test logs in, taps and
 * reads texts on the screens, then checks the same change in the task records of
 * LocalBackend.fleet. The task helper finds one task of a vehicle by its type id, so each status
 * assertion reads the gateway rather than the screen. One test takes a task through start,
 * comment, gallery photo, stop and reject. Another opens a quality check's form and completes the
 * task. The third opens workshops and adds a task.
 */
package com.melbebex.android.tasklist.presentation.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.Phone
import backend.LocalBackend
import feature.home.HomeActivity
import feature.tasklist.R
import feature.tasklist.presentation.ui.QualityCheckFormActivity
import feature.tasklist.presentation.ui.TaskActionsActivity
import feature.tasklist.presentation.ui.TaskAddActivity
import feature.tasklist.presentation.ui.TaskDetailsActivity
import feature.tasklist.presentation.ui.WorkshopsActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 24 and 25: a task's details opened from the task pool's vehicle cards, the task started,
 * commented, photographed from the gallery, stopped and rejected; a quality check's form opened and
 * the task completed; the workshops; a task added to a vehicle. Each change is read from the screen
 * and the fleet gateway.
 */
@RunWith(RobolectricTestRunner::class)
class TaskDetailsTest {
    @get:Rule val phone = Phone()

    /**
     * single throws when the vehicle has no task of that type or more than one, so each type id
     * must occur once per vehicle.
     */
    private fun task(vin: String, type: String) = LocalBackend.fleet.tasks(vin).single { it["taskType"].asJsonObject["id"].asString == type }

    @Test
    fun aTaskIsStartedCommentedPhotographedStoppedAndRejected() {
        // Passing true overwrites any earlier copy, so the file is the same in every run.
        val picture = File("stubs/backend/data/damage-photo.jpg").copyTo(File(phone.app.cacheDir, "gallery.jpg"), true)
        // Any GET_CONTENT intent the app starts is answered with RESULT_OK and the copied file's
        // URI, so "From gallery" gets this picture.
        phone.answers += { it: Intent -> it.action == Intent.ACTION_GET_CONTENT } to (Activity.RESULT_OK to Intent().setData(Uri.fromFile(picture)))
        phone.logIn().on(HomeActivity::class.java)
        phone.tap("Accept vehicle")
        phone.sees("Assigned by Sam Service")
        phone.tap("Interior cleaning")
        phone.on(TaskDetailsActivity::class.java)
        phone.sees("0 of 1 required photos taken")
        phone.tap("Start")
        phone.sees("Complete")
        // Each call re-reads the record, so every assertion sees the gateway's current state.
        fun cleaning() = task(VIN, "clean-interior")
        assertEquals("ACTIVE", cleaning()["status"].asString)

        // There are two "Add" buttons, one for comments and one for pictures, so after picks the
        // one that follows the Comments label.
        phone.tap("Add", after = "Comments")
        // OK stays disabled while the comment is empty.
        assertFalse(phone.enabled("OK"))
        phone.type("Your comment", "Seats vacuumed")
        phone.tap("OK")
        phone.sees("Seats vacuumed")
        assertEquals("Seats vacuumed", cleaning()["comments"].asJsonArray.last().asJsonObject["comment"].asString)

        // The user waits until the comment sheet has gone (the screen then resets its sheet).
        phone.sees("Nothing to see")
        phone.tap("Add", after = "Pictures")
        phone.tap("From gallery")
        // The upload can land after the tap returns, so the test waits until the task's photos
        // array holds one entry.
        phone.waitFor("the photo uploaded") { cleaning()["photos"].asJsonArray.takeIf { it.size() == 1 } }
        phone.waitFor("the photo shown") { true.takeIf { !phone.showing("0 of 1 required photos taken") } }

        phone.tap("More actions")
        phone.tap("Stop task")
        phone.on(TaskActionsActivity::class.java)
        // A first tap with no comment gives the validation message and stays on the actions
        // screen.
        phone.tap(R.id.btnStopTask)
        phone.sees("Please enter a comment.")
        phone.type(R.id.txtComment, "No vacuum cleaner")
        phone.tap(R.id.btnStopTask)
        phone.on(TaskDetailsActivity::class.java)
        phone.sees("No vacuum cleaner")
        // Stopping puts the task back to OPEN.
        assertEquals("OPEN", cleaning()["status"].asString)

        // The task is started again, because it was stopped above, before it is rejected.
        phone.tap("Start")
        phone.tap("More actions")
        phone.tap("Reject task")
        phone.on(TaskActionsActivity::class.java)
        phone.tap(R.id.btnRejectTask)
        phone.on(TaskDetailsActivity::class.java)
        phone.sees("Rejected")
        // The gateway stores REJECT while the screen shows "Rejected".
        assertEquals("REJECT", cleaning()["status"].asString)
    }

    @Test
    fun aQualityCheckOpensAndTheTaskIsCompleted() {
        phone.logIn().on(HomeActivity::class.java)
        phone.scrollTo("Quality check")
        phone.tap("Quality check")
        phone.on(TaskDetailsActivity::class.java)
        phone.sees("Requirements")
        // This second "Quality check" tap is on the details screen and opens the form.
        phone.tap("Quality check")
        phone.on(QualityCheckFormActivity::class.java)
        phone.sees("Question 2 of 3")
        phone.back()
        phone.on(TaskDetailsActivity::class.java)
        phone.tap("Complete")
        // Completion may reach the gateway after the tap, so the status is waited for and not read
        // once.
        phone.waitFor("the task completed") { task(MY_VIN, "quality-check")["status"].asString.takeIf { it == "COMPLETE" } }
    }

    @Test
    fun workshopsOpenFromATaskAndATaskIsAdded() {
        // The position is set before logging in, so the app starts at it.
        phone.moveTo(53.5511, 9.9937) // in Hamburg
        phone.logIn().on(HomeActivity::class.java)
        phone.tap("Damage inspection")
        phone.on(TaskDetailsActivity::class.java)
        phone.tap("Workshops")
        phone.on(WorkshopsActivity::class.java)
        phone.sees("Werkstatt Altona")
        phone.back()
        // Two backs go from the workshops to the task details, then to Home.
        phone.back()

        phone.tap("Add task")
        phone.on(TaskAddActivity::class.java)
        phone.tap("Refuel")
        phone.tap("Create tasks")
        phone.on(HomeActivity::class.java)
        assertEquals("OPEN", task(HAMBURG_VIN, "refuel")["status"].asString)
        // Home is refreshed before the new task is looked for on screen.
        phone.pullDown()
        phone.sees("Refuel")
    }

    private companion object {
        const val VIN = "LOCALVIN000000001"
        const val MY_VIN = "LOCALVIN000000002"
        const val HAMBURG_VIN = "LOCALVIN000000004"
    }
}
