package common.cow.misc

enum class IsaOperationState {
    /**
     * Order matters: each ordinal sets that state's bit in the bit extension.
     */
    BLUE, WHITE, GREEN, BLACK, GRAY, YELLOW, ORANGE, RED
}
