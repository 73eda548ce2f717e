/*
 * Builds one bottom dialog and its inflated content views when constructed, applying the window
 * options right away. Title, message and button setters make their views visible and fill in text,
 * while the cancel, dismiss and cancelable setters pass straight through to the dialog. Button
 * click callbacks are only stored until create(), which sets the content view and wires them.
 * show() runs create() and then displays the same dialog instance.
 */
package com.prironia.android.designsystem.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import feature.base.databinding.BottomDialogBinding

internal class BottomDialogBuilderImpl(
    context: Context,
    options: BottomDialogBuilder.Options = BottomDialogBuilder.Options()
) : BottomDialogBuilder {

    /**
     * One dialog per builder, so every call to create() or show() returns this same instance.
     */
    private val dialog: BottomDialog
    private val dialogViewBinding: BottomDialogBinding

    /**
     * Held here rather than attached to the button at once, because create() is where the click
     * handlers are installed.
     */
    private var pendingPositiveOnClickListener: ((dialogInterface: DialogInterface, which: Int) -> Unit)? =
        null
    private var pendingNegativeOnClickListener: ((dialogInterface: DialogInterface, which: Int) -> Unit)? =
        null

    init {
        dialog = BottomDialog(context)
        if (options.transparent) {
            // With dimming cleared, the screen behind the sheet stays undimmed.
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        if (!options.focusable) {
            // The dialog window then does not take input focus.
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }

        dialogViewBinding = BottomDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun setTitle(@StringRes stringId: Int): BottomDialogBuilder {
        dialogViewBinding.title.apply {
            setText(stringId)
            visibility = View.VISIBLE
        }
        return this
    }

    override fun setTitle(string: CharSequence): BottomDialogBuilder {
        dialogViewBinding.title.apply {
            text = string
            visibility = View.VISIBLE
        }
        return this
    }

    override fun setMessage(stringId: Int): BottomDialogBuilder {
        dialogViewBinding.message.apply {
            setText(stringId)
            visibility = View.VISIBLE
        }
        return this
    }

    override fun setMessage(string: CharSequence): BottomDialogBuilder {
        dialogViewBinding.message.apply {
            text = string
            visibility = View.VISIBLE
        }
        return this
    }

    override fun setPositiveButton(
        @StringRes stringId: Int,
        listener: ((DialogInterface, Int) -> Unit)?
    ): BottomDialogBuilder {
        dialogViewBinding.positiveButton.apply {
            setText(stringId)
            visibility = View.VISIBLE
        }
        pendingPositiveOnClickListener = listener
        return this
    }

    override fun setNegativeButton(
        @StringRes stringId: Int,
        listener: ((DialogInterface, Int) -> Unit)?
    ): BottomDialogBuilder {
        dialogViewBinding.negativeButton.apply {
            setText(stringId)
            visibility = View.VISIBLE
        }
        pendingNegativeOnClickListener = listener
        return this
    }

    override fun setOnCancelListener(
        listener: ((DialogInterface) -> Unit)?
    ): BottomDialogBuilder {
        // Each call replaces the earlier listener. Passing null installs a wrapper that does
        // nothing.
        dialog.setOnCancelListener { listener?.invoke(it) }
        return this
    }

    override fun setOnDismissListener(
        listener: ((DialogInterface) -> Unit)?
    ): BottomDialogBuilder {
        dialog.setOnDismissListener { listener?.invoke(it) }
        return this
    }

    override fun setCancelable(cancelable: Boolean): BottomDialogBuilder {
        dialog.setCancelable(cancelable)
        return this
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean): BottomDialogBuilder {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    override fun show(): AppCompatDialog {
        // Each show() runs create() again, which re-sets the content view and rebuilds both click
        // handlers.
        val dialog = create()
        dialog.show()
        return dialog
    }

    override fun create(): AppCompatDialog {
        dialog.setContentView(dialogViewBinding.root)

        // The listener is read at create() time. Calling setPositiveButton afterwards changes the
        // button text, but the click keeps the old callback until create() runs again.
        val capturedPositiveOnClickListener = pendingPositiveOnClickListener
        dialogViewBinding.positiveButton.setOnClickListener {
            capturedPositiveOnClickListener?.invoke(dialog, Dialog.BUTTON_POSITIVE)
            // The dialog is dismissed even when no listener was given, so a button set without a
            // callback simply closes the sheet.
            dialog.dismiss()
        }

        val capturedNegativeOnClickListener = pendingNegativeOnClickListener
        dialogViewBinding.negativeButton.setOnClickListener {
            capturedNegativeOnClickListener?.invoke(dialog, Dialog.BUTTON_NEGATIVE)
            dialog.dismiss()
        }

        return dialog
    }
}
