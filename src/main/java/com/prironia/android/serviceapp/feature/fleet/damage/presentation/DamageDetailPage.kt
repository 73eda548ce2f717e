/*
 * Lists the three pages of the damage detail flow: detail, camera and full image.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

enum class DamageDetailPage { DETAIL, CAMERA, FULL_IMAGE }
