package feature.tasklist.mytasks

import app.Phone
import com.prironia.android.serviceapp.R
import feature.home.HomeActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 23 (my tasks): the tab lists the vehicle the fleet gateway assigns to the user. */
@RunWith(RobolectricTestRunner::class)
class MyTasksTest {
    @get:Rule val phone = Phone()

    @Test
    fun myTasksListsTheVehicleAssignedToTheUser() {
        phone.logIn().on(HomeActivity::class.java)
        phone.tap(phone.app.getString(R.string.screen_title_tasks))
        // The pool's other vehicles go: only the one assigned to the user stays.
        phone.waitFor("only the assigned vehicle") { phone.texts().takeIf { "B-LC 102" in it && "B-LC 101" !in it } }
    }
}
