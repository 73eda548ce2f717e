/*
 * Shows the workshops overview screen. The activity gets its view model through the viewModels
 * delegate, collects the model's state flow as Compose state, and passes each new value into
 * WorkshopsOverviewScreen inside IsaTheme, so the screen redraws whenever the state changes.
 */
package feature.tasklist.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import core.compose.IsaTheme
import dagger.hilt.android.AndroidEntryPoint
import feature.tasklist.presentation.WorkshopsViewModel

@AndroidEntryPoint
class WorkshopsActivity : Hilt_WorkshopsActivity() {

    /**
     * Scoped to this activity, so the same instance survives configuration changes such as
     * rotation.
     */
    private val viewModel: WorkshopsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val uiState by viewModel.state.collectAsState()

            IsaTheme {
                WorkshopsOverviewScreen(
                    uiState = uiState
                )
            }
        }
    }
    companion object {
        /**
         * Builds an explicit intent with no extras, and the caller starts it.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, WorkshopsActivity::class.java)
        }
    }
}
