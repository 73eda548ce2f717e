/*
 * Maps a session-status error code string to its enum value, giving UNKNOWN for null or
 * unrecognised codes.
 */
package feature.digitalcharging.data

enum class SessionStatusErrorCode(val code: String?) {
    NOT_IN_RENTAL("0000012"),
    UNKNOWN(null);

    companion object {
        fun getByCode(code: String?) =
            values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
