/*
 * Builds an AlertDialog from a Spec, shows it at once, and reports the user's action through one
 * choice callback. The Spec subtype picks the body (a message, an item list or a custom view),
 * while the shared fields add an optional title, up to three buttons and cancelability. Messages
 * are resolved to strings with the spec's context while the dialog is built. The caller only gets
 * back a Dismissable that closes the shown dialog.
 */
package lib.util.ui

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import lib.util.Dismissable

object Dialogs {

    fun alertBuilder(context: Context): AlertDialog.Builder = AlertDialog.Builder(context)

    /**
     * Buttons and items report their own Choice; CANCEL comes only from cancelling, which
     * setCancelable(false) blocks for back presses and outside touches.
     */
    fun alert(spec: Spec, choice: (Choice) -> Unit = {}): Dismissable {
        return alertBuilder(spec.context)
            .setCancelable(spec.cancellable)
            .setOnCancelListener { choice(Choice.CANCEL) }
            .apply {
                // Tapping the second item gives SELECT(1, choices[1]), so the caller gets both the
                // position and the original Message.
                when (spec) {
                    is Spec.Alert -> setMessage(spec.message())
                    is Spec.Choice -> setItems(spec.strings()) { _, index -> choice(Choice.SELECT(index, spec.choices[index])) }
                    is Spec.Custom -> setView(spec.view())
                }

                // Null labels are skipped, so a button appears only when its label is set.
                spec.title?.let { setTitle(it(spec.context)) }
                spec.positive?.let { setPositiveButton(it(spec.context)) { _, _ -> choice(Choice.POSITIVE) } }
                spec.negative?.let { setNegativeButton(it(spec.context)) { _, _ -> choice(Choice.NEGATIVE) } }
                spec.neutral?.let { setNeutralButton(it(spec.context)) { _, _ -> choice(Choice.NEUTRAL) } }
            }
            .show()
            .let { alert ->
                object : Dismissable {

                    override fun dismiss() = alert.dismiss()
                }
            }
    }

    /**
     * Lets the label lambdas above write it(spec.context).
     */
    private operator fun Message.invoke(it: Context): String = asString(it)

    sealed class Spec(
        val context: Context,
        val title: Message? = null,
        val positive: Message? = null,
        val negative: Message? = null,
        val neutral: Message? = null,
        val cancellable: Boolean = false
    ) {

        class Alert(
            context: Context,
            val message: Message,
            title: Message? = null,
            positive: Message? = null,
            negative: Message? = null,
            neutral: Message? = null,
            cancellable: Boolean = false
        ) : Spec(context, title, positive, negative, neutral, cancellable) {

            fun message(): String = message.asString(context)
        }

        // No positive label is accepted or passed up, so list dialogs show at most negative and
        // neutral buttons.
        class Choice(
            context: Activity,
            val choices: List<Message>,
            title: Message? = null,
            negative: Message? = null,
            neutral: Message? = null,
            cancellable: Boolean = false
        ) : Spec(context, title, negative = negative, neutral = neutral, cancellable = cancellable) {

            fun strings(): Array<String> = choices.map { choice -> choice.asString(context) }.toTypedArray()
        }

        // view comes last so it can be a trailing lambda; alert calls it once while building.
        class Custom(
            context: Activity,
            title: Message? = null,
            positive: Message? = null,
            negative: Message? = null,
            neutral: Message? = null,
            cancellable: Boolean = false,
            val view: () -> View
        ) : Spec(context, title, positive, negative, neutral, cancellable)
    }

    sealed class Choice {

        object POSITIVE : Choice()
        object NEGATIVE : Choice()
        object NEUTRAL : Choice()
        object CANCEL : Choice()

        data class SELECT(val index: Int, val which: Message) : Choice()
    }
}
