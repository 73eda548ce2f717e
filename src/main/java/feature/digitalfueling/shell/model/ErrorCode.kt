/*
 * Maps seven-character code strings to enum constants, with UNDEFINED as the fallback, and turns a
 * constant into either a NetworkError or title and body string resources. The title and message
 * lookups cover the same thirteen constants. Every other constant yields null from both, so
 * callers need their own fallback text.
 */
package feature.digitalfueling.shell.model

import androidx.annotation.StringRes
import core.network.NetworkError
import feature.digitalfueling.R

/**
 * Each code string is distinct, so a lookup by code finds at most one constant.
 */
enum class ErrorCode(val code: String) {
    RESOURCE_NOT_FOUND("0000001"),
    BAD_INPUT("0000002"),
    DATABASE_ERROR("0000003"),
    PUMP_UNAVAILABLE("0000004"),
    SERVICE_FAILED("0000006"),
    NOT_FOUND("0000007"),
    PUMP_NOT_CANCELLABLE("0000008"),
    FUELING_IN_PROGRESS("0000009"),
    PUMP_ID_NUMERIC("0000010"),
    OUT_OF_RANGE("0000011"),
    UNKNOWN_PUMP("0000012"),
    COUNTRY_NOT_ALLOW("0000013"),
    BAD_PARAMETERS("0000014"),
    PUMP_BUSY("0000015"),
    TOO_MANY_REQUESTS_1("0000016"),
    TOO_MANY_REQUESTS_2("0000017"),
    PUMP_OCCUPIED("0000019"),
    PUMP_NOT_SUPPORT("0000020"),
    USER_TOO_FAR("0000021"),
    REQUEST_TIMEOUT("0000023"),
    BAD_LATITUDE("0000024"),
    BAD_LONGITUDE("0000025"),
    NO_FUEL_CARD("0000026"),
    INVALID_FUEL_CARD("0000027"),
    PUMP_ALREADY_IN_USE("0000034"),
    PUMP_NOT_AVAILABLE("0000036"),
    USER_PUMP_TIMEOUT("1000001"),
    /**
     * Returned for any unknown or null code, and its own code "0000000" also maps back to it.
     */
    UNDEFINED("0000000");

    companion object {
        /**
         * Scans entries in declaration order for a code equal to the input, ignoring case. Null
         * input and unmatched strings such as "0000005" or "1" fall back to UNDEFINED. Apart from
         * case the match is exact, so leading zeros must be present.
         */
        fun fromValue(value: String?): ErrorCode {
            return value?.let { errorCode ->
                entries.firstOrNull { it.code.equals(errorCode, ignoreCase = true) }
            } ?: UNDEFINED
        }
    }
}

/**
 * Only the code string is copied into the NetworkError, so UNDEFINED yields "0000000".
 */
fun ErrorCode.toBaseStateError(): NetworkError {
    return NetworkError(
        code = this.code,
    )
}

@StringRes
fun ErrorCode.title(): Int? {
    return when (this) {
        ErrorCode.OUT_OF_RANGE -> R.string.digital_fueling_pump_out_of_range_title
        ErrorCode.UNKNOWN_PUMP -> R.string.digital_fueling_unknown_pump_title
        ErrorCode.PUMP_ID_NUMERIC -> R.string.digital_fueling_pump_numeric_title
        ErrorCode.COUNTRY_NOT_ALLOW -> R.string.digital_fueling_country_not_allow_title
        ErrorCode.PUMP_NOT_SUPPORT -> R.string.digital_fueling_pump_not_support_title
        ErrorCode.USER_TOO_FAR -> R.string.digital_fueling_too_far_away_title
        ErrorCode.REQUEST_TIMEOUT -> R.string.digital_fueling_enable_pump_timeout_title
        ErrorCode.PUMP_OCCUPIED -> R.string.digital_fueling_pump_occupied_title
        ErrorCode.USER_PUMP_TIMEOUT -> R.string.digital_fueling_timeout_title
        ErrorCode.PUMP_UNAVAILABLE -> R.string.digital_fueling_pump_unavailable_title
        ErrorCode.PUMP_NOT_CANCELLABLE -> R.string.digital_fueling_pump_not_cancellable_title
        ErrorCode.FUELING_IN_PROGRESS -> R.string.digital_fueling_in_progress_title
        ErrorCode.UNDEFINED -> R.string.digital_fueling_undefined_title

        else -> null
    }
}

/**
 * Covers the same thirteen constants as title(), so each code has both resources or neither.
 */
@StringRes
fun ErrorCode.message(): Int? {
    return when (this) {
        ErrorCode.OUT_OF_RANGE -> R.string.digital_fueling_pump_out_of_range_body
        ErrorCode.UNKNOWN_PUMP -> R.string.digital_fueling_unknown_pump_body
        ErrorCode.PUMP_ID_NUMERIC -> R.string.digital_fueling_pump_numeric_body
        ErrorCode.COUNTRY_NOT_ALLOW -> R.string.digital_fueling_country_not_allow_body
        ErrorCode.PUMP_NOT_SUPPORT -> R.string.digital_fueling_pump_not_support_body
        ErrorCode.USER_TOO_FAR -> R.string.digital_fueling_too_far_away_body
        ErrorCode.REQUEST_TIMEOUT -> R.string.digital_fueling_enable_pump_timeout_body
        ErrorCode.PUMP_OCCUPIED -> R.string.digital_fueling_pump_occupied_body
        ErrorCode.USER_PUMP_TIMEOUT -> R.string.digital_fueling_timeout_body
        ErrorCode.PUMP_UNAVAILABLE -> R.string.digital_fueling_pump_unavailable_body
        ErrorCode.PUMP_NOT_CANCELLABLE -> R.string.digital_fueling_pump_not_cancellable_body
        ErrorCode.FUELING_IN_PROGRESS -> R.string.digital_fueling_in_progress_body
        ErrorCode.UNDEFINED -> R.string.digital_fueling_undefined_body
        else -> null
    }
}
