/*
 * Four driver tier values; declaration order gives BLUE the lowest ordinal and DIAMOND the
 * highest.
 */
package com.melbebex.rental.common.domain.enums

enum class DriverTier {
    BLUE,
    SILVER,
    GOLD,
    DIAMOND
}
