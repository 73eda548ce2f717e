package com.prironia.android.designsystem.view

import android.content.Context
import androidx.viewbinding.ViewBinding

/**
 * Kotlin extension for retrieving the [Context] of a [ViewBinding].
 *
 * @return [Context] for the [ViewBinding]
 */
val ViewBinding.context: Context
    get() = root.context
