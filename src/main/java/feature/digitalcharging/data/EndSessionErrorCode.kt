/*
 * Maps an end-session error code string to its enum value, giving UNKNOWN for null or unrecognised
 * codes.
 */
package feature.digitalcharging.data

enum class EndSessionErrorCode(val code: String?) {
    NO_ACTIVE_SESSION("0000017"),
    UNKNOWN(null);

    companion object {
        fun getByCode(code: String?) =
            values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
