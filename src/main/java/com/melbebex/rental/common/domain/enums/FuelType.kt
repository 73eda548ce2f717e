/*
 * Three fuel type values, unlike EngineType, which has only two.
 */
package com.melbebex.rental.common.domain.enums

enum class FuelType { ELECTRIC, GASOLINE, DIESEL }
