package common.cloudboxxsdk.cbstate

/**
 * Enumeration for the insertion state.
 */
enum class InsertionState(val byte: Byte) {
    /**
     * UNKNOWN takes byte 0, so a zero byte means no known insertion state.
     */
    UNKNOWN(0),
    OUT(1),
    IN(2);

    /**
     * Empty companion lets extension functions be declared on InsertionState itself.
     */
    companion object
}
