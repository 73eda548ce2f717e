/*
 * Picture record with a creation time and a signed URL, not Parcelable.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.data

import java.util.Date

data class DamagePictureDto(
        val id: String,
        val fin: String,
        val issueId: String,
        val createdAt: Date,
        val signedUrl: String
)
