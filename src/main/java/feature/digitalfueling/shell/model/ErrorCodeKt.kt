@file:JvmName("ErrorCodeKt")

package feature.digitalfueling.shell.model

import androidx.annotation.StringRes
import core.network.NetworkError
import feature.digitalfueling.R

/**
 * Only the code string goes into NetworkError; the enum name is dropped.
 */
fun ErrorCode.toBaseStateError(): NetworkError {
    return NetworkError(
        code = this.code,
    )
}

/**
 * Returns null for codes with no dedicated text, such as BAD_INPUT or PUMP_BUSY, so callers must
 * handle null.
 */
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
        // UNDEFINED, which fromValue returns for null or unknown codes, gets its own text.
        ErrorCode.UNDEFINED -> R.string.digital_fueling_undefined_title

        else -> null
    }
}

/**
 * Lists the same codes as title(), so each code has both a title and a body, or neither. Keep the
 * two lists in step.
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
