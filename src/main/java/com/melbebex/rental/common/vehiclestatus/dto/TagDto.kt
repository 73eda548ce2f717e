/*
 * Mutable tag state whose fields all have defaults, so an instance can be built with no arguments.
 */
package com.melbebex.rental.common.vehiclestatus.dto

data class TagDto (
    var tagUid: String? = null,
    var inHolder: Boolean = false,
    var tagType: TagType? = null
)
