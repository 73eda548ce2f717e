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
        phone.sees("B-LC 102")
    }
}
