package com.melbebex.rental.common.appevents.dto

/**
 * Enum is a look alike of com.melbebex.rental.common.domain.enums.OperationState.
 */
enum class OperationState {
    /**
     * Keep names in step with the domain enum; valueOf throws on any name missing here.
     */
    GREEN, ORANGE, RED, BLUE, GRAY, BLACK, WHITE
}
