/*
 * Pairs a vehicle's Masterdata and Equipment with its created and updated times, kept as strings.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto

data class Vehicle(
    val createdAt: String,
    val equipment: Equipment,
    val masterdata: Masterdata,
    val updatedAt: String
)
