/*
 * Defines the UI helper contract; both `showError` overloads default `ok` to a no-op `Action`, so
 * callers may omit it.
 */
package feature.base

import io.reactivex.rxjava3.functions.Action
import lib.util.Dismissable
import lib.util.ui.Message

interface CommonUi {
    fun showProgress(type: ProgressDialogType): Dismissable

    fun hideProgress()

    fun showError(title: Int, message: Int, ok: Action = Action {}): Dismissable

    fun showError(title: Message?, message: Message?, ok: Action = Action {}): Dismissable

    fun toast(vararg message: Any)

    fun getString(id: Int, vararg values: Any): String
}
