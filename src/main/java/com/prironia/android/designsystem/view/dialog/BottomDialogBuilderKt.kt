@file:JvmName("BottomDialogBuilderKt")

package com.prironia.android.designsystem.view.dialog

import android.content.Context

/**
 * Reads like a constructor call and always uses the default Options.
 */
@Suppress("FunctionName")
fun BottomDialogBuilder(context: Context): BottomDialogBuilder = BottomDialogBuilderImpl(context)
