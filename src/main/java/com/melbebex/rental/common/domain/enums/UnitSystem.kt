/*
 * Unit systems; Mileage defaults to METRIC and converts values between the two.
 */
package com.melbebex.rental.common.domain.enums

enum class UnitSystem {
    METRIC, IMPERIAL
}
