/*
 * Two engine type values, CE and EV, with no fields or behaviour.
 */
package com.melbebex.rental.common.domain.enums

enum class EngineType { CE, EV }
