/*
 * Converts a damage picture DTO into the picture data model, copying id, fin and issueId and
 * taking imageUrl from the signed URL.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import com.prironia.android.serviceapp.feature.fleet.damage.data.DamagePictureData
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamagePictureDto

internal fun DamagePictureDto.asDomainData() =
    DamagePictureData(
        id = id,
        fin = fin,
        issueId = issueId,
        imageUrl = signedUrl,
    )
