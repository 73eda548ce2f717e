package com.prironia.android.designsystem.view

import android.content.Context
import android.view.LayoutInflater

/**
 * Kotlin extension for retrieving the [LayoutInflater] of a [Context].
 *
 * @return for: [LayoutInflater]
 */
val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)
