/*
 * Walks through Home and its menu via the Phone rule after logging in. It checks the three tabs,
 * the optional update offered at start, the user, environment and version lines, and then each
 * menu action in turn. Actions that leave the app are read from phone.outside, whose last entry is
 * the intent just sent. The support-log check follows the chooser to the mail intent, then to the
 * attached zip in the app's logs directory, and reads its entries. Logging out must end on the
 * login screen.
 */
package feature.home

import android.content.Intent
import android.net.Uri
import app.Phone
import com.prironia.android.serviceapp.R
import feature.login.LoginActivity
import common.misc.logsDir
import java.io.File
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 4, 5, 7 and 8: Home's tabs and its menu: the user, version and environment shown, the
 * version check, the imprint, the support logs sent by mail, and logging out.
 */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @get:Rule val phone = Phone()

    @Test
    fun theMenuShowsTheUserChecksTheVersionSendsLogsAndLogsOut() {
        phone.logIn().on(HomeActivity::class.java)
        listOf(R.string.screen_title_list, R.string.screen_title_map, R.string.screen_title_tasks)
            .forEach { phone.sees(phone.app.getString(it)) }
        // The optional update the remote configuration names is offered at the start.
        phone.sees(phone.app.getString(R.string.version_update_optional_message, "Service App", "10.3.0"))
        // The reminder action dismisses the update prompt so it does not cover the menu.
        phone.tap(phone.app.getString(R.string.version_update_reminder))

        phone.tap(phone.app.getString(R.string.screen_title_menu))
        phone.sees(Phone.SERVICE_USER)
        phone.sees("Service [Local]")
        phone.sees("App Version: 10.2.50.5126")
        phone.tap(phone.app.getString(R.string.action_check_update))
        // The update check prompts again and is dismissed the same way.
        phone.tap(phone.app.getString(R.string.version_update_reminder))

        phone.tap(phone.app.getString(R.string.action_imprint))
        assertEquals(Intent.ACTION_VIEW, phone.outside.last().action)

        phone.tap(phone.app.getString(R.string.action_send_logs))
        val chooser = phone.outside.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra without a class argument is deprecated on newer APIs, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Current location: Berlin"))
        @Suppress("DEPRECATION")
        val zip = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The zip is shared under the app's content provider authority. Its last path segment
        // names the file inside logsDir.
        assertEquals("com.prironia.android.serviceapp.provider", zip.authority)
        val entries = ZipInputStream(File(phone.app.logsDir(), zip.lastPathSegment!!).inputStream()).use { input ->
            generateSequence { input.nextEntry }.map { it.name }.toList()
        }
        // all alone would pass for an empty zip, so isNotEmpty is also required; the entry names
        // serve as the failure message.
        assertTrue(entries.toString(), entries.isNotEmpty() && entries.all { it.endsWith(".log") })

        phone.tap(phone.app.getString(R.string.action_logout))
        phone.on(LoginActivity::class.java)
    }
}
