package common.cloudboxxsdk.cbstate

/**
 * Enumeration for the power state.
 */
enum class PowerState(val byte: Byte) {
    /**
     * Each entry keeps its own byte, so ordinal and byte may differ if entries move.
     */
    UNKNOWN(0),
    OFF(1),
    ON(2);

    companion object
}
