package com.prironia.android.designsystem.view.dialog

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import android.content.Context

/**
 * Fluent builder for a bottom-anchored dialog. Every setter returns the builder so calls can be
 * chained. create and show end the chain and return the dialog.
 */
interface BottomDialogBuilder {

    /**
     * Sets the title to display in the dialog.
     *
     * @param stringId The resource ID of the string resource to use as the dialog title.
     *
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    fun setTitle(@StringRes stringId: Int): BottomDialogBuilder

    /**
     * Sets the title to display in the dialog.
     *
     * @param string The sequence of characters to display as the dialog title.
     *
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    fun setTitle(string: CharSequence): BottomDialogBuilder

    /**
     * Set the Message to display in the dialog.
     *
     * @param stringId The resource ID to use for the message.
     *
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    fun setMessage(@StringRes stringId: Int): BottomDialogBuilder

    /**
     * Set the Message to display in the dialog.
     *
     * @param string The character sequence to use for the message.
     *
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    fun setMessage(string: CharSequence): BottomDialogBuilder

    /**
     * Set a listener to be invoked when the positive button of the dialog is pressed.
     *
     * @param stringId The resource ID to use for the positive button text.
     *
     * @param listener The click callback to use.
     *
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    fun setPositiveButton(
        @StringRes stringId: Int,
        listener: ((DialogInterface, Int) -> Unit)? = null
    ): BottomDialogBuilder

    /**
     * Set a listener to be invoked when the negative button of the dialog is pressed.
     *
     * @param stringId The resource ID to use for the negative button text.
     *
     * @param listener The click callback to use.
     *
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    fun setNegativeButton(
        @StringRes stringId: Int,
        listener: ((DialogInterface, Int) -> Unit)? = null
    ): BottomDialogBuilder

    /**
     * Sets whether the dialog is cancelable or not.
     */
    fun setCancelable(cancelable: Boolean): BottomDialogBuilder

    /**
     * Sets whether the dialog is canceled when touched outside of its window.
     */
    fun setCanceledOnTouchOutside(cancel: Boolean): BottomDialogBuilder

    /**
     * Sets the callback that will be called when the dialog is dismissed for any reason.
     */
    fun setOnDismissListener(listener: ((DialogInterface) -> Unit)?): BottomDialogBuilder

    /**
     * Sets the callback that will be called if the dialog is canceled.
     *
     * Even in a cancelable dialog, the dialog may be dismissed for reasons other than
     * being canceled or one of the supplied choices being selected.
     * If you are interested in listening for all cases where the dialog is dismissed
     * and not just when it is canceled, see [setOnDismissListener].
     */
    fun setOnCancelListener(listener: ((DialogInterface) -> Unit)?): BottomDialogBuilder

    /**
     * Creates an [AppCompatDialog] with the arguments supplied to this builder. It does not
     * [show][AppCompatDialog.show] the dialog.
     *
     * @return an AppCompatDialog
     */
    fun create(): AppCompatDialog

    /**
     * Creates an [AppCompatDialog] with the arguments supplied to this builder and
     * [shows][AppCompatDialog.show] the dialog.
     *
     * @return an AppCompatDialog
     */
    fun show(): AppCompatDialog

    /**
     * Read only when the builder is constructed. The defaults keep a dimmed, focusable dialog.
     * transparent = true removes the dim behind it. focusable = false marks the window not
     * focusable, so key input stays with the window behind it.
     */
    data class Options(val transparent: Boolean = false, val focusable: Boolean = true)
}

/**
 * Reads like a constructor call and always uses the default Options.
 */
@Suppress("FunctionName")
fun BottomDialogBuilder(context: Context): BottomDialogBuilder = BottomDialogBuilderImpl(context)
