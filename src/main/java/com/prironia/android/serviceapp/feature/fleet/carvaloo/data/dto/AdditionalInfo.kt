/*
 * Holds a damage description, an untyped remark and a status string.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto

data class AdditionalInfo(
    val damageDescription: String,
    val remark: Any,
    val status: String
)
