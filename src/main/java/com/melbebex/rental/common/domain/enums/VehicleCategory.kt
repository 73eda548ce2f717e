/*
 * Four vehicle category values, declared in ordinal order from XS up to L.
 */
package com.melbebex.rental.common.domain.enums

enum class VehicleCategory {
    XS,
    S,
    M,
    L
}
