/*
 * Kinds of progress dialog that ProgressDialog can show: fixed objects for known operations, and
 * Misc, which carries its own title, message and cancelable flag.
 */
package feature.base

import lib.util.ui.Message

sealed interface ProgressDialogType {
    object StartRental : ProgressDialogType

    object StartEvaMode : ProgressDialogType

    object Refresh : ProgressDialogType

    object Logout : ProgressDialogType

    object Disconnected : ProgressDialogType

    data class Misc(
        val title: Message? = null,
        val message: Message,
        val cancelable: Boolean = false,
    ) : ProgressDialogType
}
