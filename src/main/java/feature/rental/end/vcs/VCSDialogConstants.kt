/*
 * Shared tuning values for the dialog's address search timing and layout sizing.
 */
package feature.rental.end.vcs

import androidx.compose.ui.unit.dp

object VCSDialogConstants {
    const val MIN_SEARCH_QUERY_LENGTH = 3
    const val SEARCH_DEBOUNCE_DELAY_MS = 500L
    const val DIALOG_WIDTH_FRACTION = 0.95f
    const val ADDRESS_DROPDOWN_WIDTH_FRACTION = 0.85f
    val CONTENT_SPACING = 12.dp
}
