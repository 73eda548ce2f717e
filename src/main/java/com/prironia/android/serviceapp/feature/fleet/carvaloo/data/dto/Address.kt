/*
 * Holds the city and street that a CarvalooEvent carries as its address.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto

data class Address(
    val city: String,
    val street: String
)
