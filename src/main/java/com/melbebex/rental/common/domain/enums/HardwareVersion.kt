/*
 * Hardware version values; UNDEFINED is declared last, whereas StartRentalMode declares it first.
 */
package com.melbebex.rental.common.domain.enums

enum class HardwareVersion {
    HW42,
    HW43,
    HW3,
    HW4,
    UNDEFINED
}
