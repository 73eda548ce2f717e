package common.cloudboxxsdk.cbstate

/**
 * Enumeration for the opening state.
 */
enum class OpeningState(val byte: Byte) {
    /**
     * UNKNOWN takes byte 0, so a zero byte means no known opening state.
     */
    UNKNOWN(0),
    CLOSED(1),
    OPEN(2);

    companion object
}
