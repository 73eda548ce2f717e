package com.melbebex.rental.common.domain.enums

/**
 * Enum is a look alike of com.melbebex.rental.common.appevents.dto.OperationState.
 */
enum class OperationState {
    /**
     * A constant here but absent from the dto enum cannot be resolved there by valueOf.
     */
    GREEN, ORANGE, RED, BLUE, GRAY, BLACK, WHITE;
}
