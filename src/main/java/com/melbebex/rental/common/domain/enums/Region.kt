/*
 * Region values EU, NA and CN, with UNDEFINED as the final entry.
 */
package com.melbebex.rental.common.domain.enums

enum class Region { EU, NA, CN, UNDEFINED }
