/*
 * Builds a zip of the .log files in the app's logs directory, exposes it through a FileProvider
 * content URI, and opens an e-mail chooser carrying that URI and a block of device and rental
 * details. triggerSend runs as a coroutine in the AutoCancelCx scope. It first calls createZip,
 * whose failure is logged and only drops the attachment, then getDeviceFullInfo, then starts the
 * chooser from the application context. The zip always has the same file name inside the logs
 * directory, so each send overwrites the previous archive.
 */
package app.ux

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.prironia.android.serviceapp.BuildConfig
import common.auth.CurrentEnvironment
import common.data.PersistentBlackboard
import common.misc.SupportLogs
import common.misc.logsDir
import common.rental.RentalState
import core.cow.CowService
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.AutoCancelCx

/** Collects the app's log files into a zip and offers to send them by e-mail. */

class AppSupportLogs(
    private val context: Application,
    private val blackboard: PersistentBlackboard,
    private val rentalState: RentalState,
    private val cowService: CowService,
    private val environment: CurrentEnvironment
) : SupportLogs, AutoCancelCx by AutoCancelCx("AppSendLogs") {

    /** content provider authority */
    private companion object {
        /**
         * Must match the authority of a FileProvider that can serve the logs directory, or
         * getUriForFile throws.
         */
        const val AUTHORITY = "com.prironia.android.serviceapp.provider"
    }

    override fun triggerSend() = launch {
        // Any exception while zipping, including a rejected FileProvider path, becomes a null zip,
        // so the mail is still offered without an attachment.
        val zip = runCatching { createZip() }
            .onFailure { Log.error(it, "failed creating log zip - ignored") }
            .getOrNull()

        // In IDE_RUN builds the mail goes to the value stored under UserName instead of the fixed
        // support address.
        val recipient = if (BuildConfig.IDE_RUN) {
            blackboard[PersistentBlackboard.Key.UserName]
        } else {
            "support-team@reports.example"
        }

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822" // standard MIME type for email messages
            putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            putExtra(Intent.EXTRA_SUBJECT, "[ISA] New ISAbelle report")
            zip?.also { putExtra(Intent.EXTRA_STREAM, it) }
            // Tells the reader whether the attachment above was added.
            val zipInfo = when {
                zip != null -> "Log file attached"
                else -> "No log file found"
            }
            val fullInfo = getDeviceFullInfo()
            putExtra(
                Intent.EXTRA_TEXT, """
Please insert issue description and the time when the issue occurred:


----------
$zipInfo

$fullInfo
            """.trimIndent()
            )
        }

        Intent.createChooser(intent, "Send App Log via...")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // needed to start an activity from the application context
            .also { context.startActivity(it) }
    }

    private suspend fun getDeviceFullInfo(): String {
        val isaVersion = "%s".format("10.2.50.5126-F4DD96FB0")
        val isaBuild = "%s".format(5126)

        val customerId = cowService.customerId
        val vin = rentalState.currentRentedVin
        // Nullable values are interpolated directly, so a missing entry shows as the word null in
        // the mail text.
        val currentLocation: String? = blackboard[PersistentBlackboard.Key.LocationName]
        val currentEnv: String? = blackboard[PersistentBlackboard.Key.EnvironmentName]
        val env = environment.acquireCx()
        // With adminMopsHost "h" and customerId 42 this gives "h/customer/#/customer/42".
        val customerMopsLnk = "${env.adminMopsHost}/customer/#/customer/${customerId}"

        // trimIndent removes the shared leading indentation, so each field line starts at column
        // zero.
        return """
            Isa Version: ${isaVersion}
            Isa build: ${isaBuild}
            OS Version: Android ${android.os.Build.VERSION.RELEASE}
            Device Name: ${android.os.Build.MANUFACTURER} ${android.os.Build.DEVICE}
            Device Model: ${android.os.Build.MODEL}
            Current VIN: ${vin}
            Current location: ${currentLocation}
            Current environment: $currentEnv
            Customer MOpS link: ${customerMopsLnk}
        """.trimIndent()
    }

    /**
     * Returns null only when no .log files exist; exceptions from compress or getUriForFile reach
     * triggerSend's runCatching.
     */
    private fun createZip(): Uri? {
        val logsDir = context.logsDir()
        val logFiles = collectLogFiles(logsDir).run {
            if (isNotEmpty()) {
                this
            } else {
                Log.error("no log files")
                // Returns from createZip itself, not just from the run block.
                return null
            }
        }
        // The .zip extension keeps this archive out of collectLogFiles on later sends.
        val zipFile = File(logsDir, "com.prironia.android.serviceapp.zip")
        compress(zipFile, logFiles)
        return FileProvider.getUriForFile(context, AUTHORITY, zipFile)
    }

    private fun collectLogFiles(dir: File): List<File> {
        // listFiles gives null for a missing or unreadable directory, which ends up as an empty
        // list; sorting by mtime puts the oldest log first in the zip.
        return dir.listFiles()?.filter {
            it.name.endsWith(".log")
        }?.sortedBy {
            // sort by mtime
            it.lastModified()
        } ?: emptyList()
    }

    private fun compress(zipFile: File, files: List<File>) {
        openZipStream(zipFile).use { zip ->
            files.forEach { file ->
                zip.putNextEntry(ZipEntry(file.name).apply {
                    // Keeps each log's modification time in the archive instead of the zipping
                    // time.
                    time = file.lastModified()
                })
                file.inputStream().use { input ->
                    input.copyTo(zip)
                }
                // Each entry is closed before the next putNextEntry; use then closes the stream,
                // which writes the zip directory.
                zip.closeEntry()
            }
        }
    }

    /**
     * outputStream truncates an existing file, so an older archive is replaced, not appended to.
     */
    private fun openZipStream(file: File) = ZipOutputStream(file.outputStream())
}
