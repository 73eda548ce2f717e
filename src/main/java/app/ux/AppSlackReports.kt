/*
 * On start this component subscribes to error-report events. Each event launches a coroutine in
 * its auto-cancelling scope, which builds a message, posts it as JSON and answers the outcome with
 * a toast. Only the HTTP call runs on the IO dispatcher, while the message building and the toasts
 * run in the scope's own context.
 */
package app.ux

import android.content.Context
import com.google.gson.JsonObject
import com.prironia.android.serviceapp.R
import common.data.PersistentBlackboard
import common.di.Component
import common.di.Cx
import common.misc.SupportLogs
import common.network.Backend
import feature.base.CommonUi
import feature.base.UiEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.DirectDispatch
import lib.util.tryCatching
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts the error reports the screens publish ("Send report", [UiEvent.ErrorReport]) to the support
 * team's Slack channel through its incoming webhook (setting slack_reports_url). When the post
 * fails, the log files are offered by e-mail instead.
 */
@Singleton
class AppSlackReports @Inject constructor(
    private val dispatch: DirectDispatch,
    private val supportLogs: SupportLogs,
    private val commonUi: CommonUi,
    private val context: Context,
    private val blackboard: PersistentBlackboard,
    private val backend: Backend,
) : Component, AutoCancelCx by AutoCancelCx("AppSlackReports") {

    override fun onCreate() {
        dispatch.subscribe(UiEvent.ErrorReport::class.java) { send(it) }
    }

    private fun send(report: UiEvent.ErrorReport) = launch {
        // trimMargin strips each line up to and including its leading '|', and the triple
        // backticks set the context data apart as a code block.
        val text = """
            |*Error report* from ${blackboard[PersistentBlackboard.Key.UserName]}
            |Location: ${blackboard[PersistentBlackboard.Key.LocationName]}, environment: ${blackboard[PersistentBlackboard.Key.EnvironmentName]}
            |Version: ${blackboard[PersistentBlackboard.Key.VersionApp]}, Android ${android.os.Build.VERSION.RELEASE}, ${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}
            |```${report.contextData}```
        """.trimMargin()
        val request = Request.Builder()
            .url(context.getString(R.string.slack_reports_url))
            .post(JsonObject().apply { addProperty("text", text) }.toString().toRequestBody(JSON))
            .build()
        // tryCatching turns a thrown network error into a failure result, and use closes the
        // response body once its status has been read.
        val sent = withContext(Cx.IO) {
            tryCatching { backend.defaultNonAuthClient.newCall(request).execute().use { it.isSuccessful } }
        }
        // A report counts as sent only if the call completed with a 2xx status; a thrown error or
        // any other status takes the else branch.
        if (sent.valueOrNull() == true) {
            commonUi.toast(R.string.report_sent)
        } else {
            // A non-2xx response carries no failure, so the log says "rejected".
            Log.error("error report not posted: ${sent.failureOrNull() ?: "rejected"}")
            commonUi.toast(R.string.report_failed)
            supportLogs.triggerSend()
        }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
