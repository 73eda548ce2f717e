package common.cloudboxxsdk.cbstate

/**
 * Enumeration for the lock state.
 */
enum class LockState(val byte: Byte) {
    /**
     * Byte values are fixed here; reordering the entries does not change them.
     */
    UNKNOWN(0),
    LOCKED(1),
    UNLOCKED(2);

    companion object
}
