/*
 * Lists operation states and gives each a distinct flag bit by ordinal, e.g. GREEN is 1 shl 2 = 4.
 */
package common.cow.misc

enum class IsaOperationState {
    BLUE, WHITE, GREEN, BLACK, GRAY, YELLOW, ORANGE, RED
}

val IsaOperationState.bit: Int get() = 1 shl this.ordinal
