/*
 * Describes an app error as a category, optional detail code and parameters, with helpers to build
 * one from a Throwable, detect a wrong-PIN result and render it as text.
 */
package common.cow.error

data class CowAppErrorDto(
    @JvmField val errorCode: CowAppErrorCategory?,
    @JvmField val detailCode: String? = null,
    @JvmField val parameters: Map<String, Any>? = null,
)

fun CowAppErrorDto(cause: Throwable?): CowAppErrorDto {
    val errorCode = CowAppErrorCategory.TECHNICAL_ERROR
    /**
     * A blank or missing message falls back to the exception's simple class name; a null cause
     * leaves detailCode null.
     */
    val detailCode = cause?.message?.takeIf(String::isNotBlank)
        ?: cause?.javaClass?.simpleName

    return CowAppErrorDto(
        errorCode = errorCode,
        detailCode = detailCode
    )
}

fun List<CowAppErrorDto>.isWrongPin(): Boolean {
    // Only a list holding exactly one error can be a wrong PIN; empty or longer lists give false.
    val error = singleOrNull() ?: return false
    return error.detailCode == "WRONG_PIN"
}

fun CowAppErrorDto.toFormattedString(): String =
    """
$errorCode
${detailCode ?: ""}
${parameters ?: ""}
""".trimIndent()
