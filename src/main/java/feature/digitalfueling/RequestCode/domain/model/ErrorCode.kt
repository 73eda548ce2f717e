/*
 * Enum that pairs each error case with a fixed string code, read through its code property.
 */
package feature.digitalfueling.RequestCode.domain.model

enum class ErrorCode(
    val code: String
) {
    USER_TOO_FAR(code = "0000048"),
    UNDEFINED(code = "")
}
