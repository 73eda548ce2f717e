/*
 * Two transmission values, GA and GM, with no attached data or behaviour.
 */
package com.melbebex.rental.common.domain.enums

enum class Transmission {
    GA,
    GM
}
