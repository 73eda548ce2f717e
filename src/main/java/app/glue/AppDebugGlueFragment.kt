/*
 * A debug fragment with no view that adds three options-menu entries to its host activity. The
 * entries open a logs dialog, trigger sending the logs, and publish a test error report event.
 * Hilt injects its dispatcher and logs fields.
 */
package app.glue

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import common.misc.SupportLogs
import dagger.hilt.android.AndroidEntryPoint
import feature.base.UiEvent
import javax.inject.Inject
import lib.util.DirectDispatch

@AndroidEntryPoint
class AppDebugGlueFragment @Inject constructor() : Hilt_AppDebugGlueFragment() {
    @Inject lateinit var dispatch: DirectDispatch
    @Inject lateinit var logs: SupportLogs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call is required, or onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menu.add("Show logs").setOnMenuItemClickListener {
            // showNow shows the dialog synchronously in the parent fragment manager.
            AppShowLogsFragment().showNow(parentFragmentManager, "AppShowLogsFragment")
            // Returning true marks the click as handled.
            true
        }
        menu.add("Send logs").setOnMenuItemClickListener {
            logs.triggerSend()
            true
        }
        menu.add("Send report").setOnMenuItemClickListener {
            dispatch.publish(UiEvent.ErrorReport("TEST"))
            true
        }
    }

}
