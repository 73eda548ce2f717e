/*
 * Groups BuildSeriesMinAge lists under Long keys in one map.
 */
package com.melbebex.rental.common.appevents.dto

data class BuildSeriesMinAgeRto(
    var minAges: Map<Long, List<BuildSeriesMinAge>>
)
