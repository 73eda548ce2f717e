/*
 * Plain holder linking a picture's image URL to its fin and issue.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.data

data class DamagePictureData(
        val id: String,
        val fin: String,
        val issueId: String,
        val imageUrl: String
)
