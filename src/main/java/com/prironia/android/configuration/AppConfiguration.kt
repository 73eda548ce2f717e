/*
 * Bundles the loaded regions and build series into one immutable value.
 */
package com.prironia.android.configuration

import com.prironia.android.base.configuration.Region

data class AppConfiguration(
    val regions: List<Region>,
    val buildSeries: List<BuildSeries>,
)
