/*
 * Holds a single paint string.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto

data class Equipment(
    val paint1: String
)
