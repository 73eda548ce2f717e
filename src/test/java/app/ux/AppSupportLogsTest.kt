package app.ux

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard.Key
import common.di.Cx
import common.misc.logsDir
import common.rental.RentalState
import core.cow.CowConfiguration
import core.cow.CowMessages
import core.cow.CowService
import core.domain.CoreCurrentEnvironment
import core.domain.CoreDomainModule
import java.io.File
import java.lang.reflect.Proxy
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Menu "send logs": the log files are zipped and offered by e-mail through the app's FileProvider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppSupportLogsTest {

    @After
    fun tearDown() {
        Cx.main = Dispatchers.Main
    }

    @Test
    fun theLogFilesAreSharedAsOneZipWithTheDeviceInfo() {
        Cx.main = Dispatchers.Unconfined
        val app = RuntimeEnvironment.getApplication()
        File(app.logsDir().apply { mkdirs() }, "app-1.log").writeText("I 12:00:00 started\n")
        File(app.logsDir(), "notes.txt").writeText("not a log")
        val blackboard = MemoryBlackboard().apply { set(Key.LocationName, "Berlin") }
        val concurrency = Concurrency()
        val dispatch = DirectDispatch(concurrency)
        val config = CowConfiguration()
        val cowService = CowService(concurrency, config, dispatch, CowMessages(config, concurrency, Gson(), Clock()))
        val rentalState = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RentalState::class.java)) { _, method, _ ->
            if (method.name == "getCurrentRentedVin") "LOCALVIN000000001" else throw UnsupportedOperationException(method.name)
        } as RentalState
        val environment = CoreCurrentEnvironment(blackboard, CoreDomainModule().providesEnvironments(app))

        AppSupportLogs(app, blackboard, rentalState, cowService, environment).triggerSend()

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Log file attached") && text.contains("Current VIN: LOCALVIN000000001") &&
            text.contains("Current location: Berlin"))
        @Suppress("DEPRECATION")
        val zip = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.prironia.android.serviceapp.provider", zip.authority)
        val entries = ZipInputStream(File(app.logsDir(), zip.lastPathSegment!!).inputStream()).use { input ->
            generateSequence { input.nextEntry }.map { it.name to input.reader().readText() }.toList()
        }
        assertEquals(listOf("app-1.log" to "I 12:00:00 started\n"), entries)
    }
}
