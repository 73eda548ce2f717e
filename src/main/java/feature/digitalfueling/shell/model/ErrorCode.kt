package feature.digitalfueling.shell.model

/**
 * Codes must stay unique, because fromValue returns the first entry whose code matches.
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
    UNDEFINED("0000000");

    companion object {
        /**
         * A null value or any unlisted code maps to UNDEFINED. Matching ignores case, though every
         * code is digits.
         */
        fun fromValue(value: String?): ErrorCode {
            return value?.let { errorCode ->
                entries.firstOrNull { it.code.equals(errorCode, ignoreCase = true) }
            } ?: UNDEFINED
        }
    }
}
